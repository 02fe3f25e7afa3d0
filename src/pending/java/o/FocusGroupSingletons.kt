/*
 * Holds shared composable lambdas: three that emit nothing, and one that passes its
 * SnackbarHostState to magnifierContent.
 */
package o

import androidx.compose.runtime.Composable

public object FocusGroupSingletons {
  public val emptyContent: @Composable () -> Unit = {
  }

  public val blankContent: @Composable () -> Unit = {
  }

  public val noContent: @Composable () -> Unit = {
  }

  public val write: @Composable (SnackbarHostState) -> Unit = {
    magnifierContent(it)
  }
}
