package o

import androidx.compose.runtime.Composable

public object FocusableScrollSingletons {
  /**
   * Shared instance; takes no parameters and delegates to ScrollContentHost.scrollContent.
   */
  public val content: @Composable () -> Unit = {
    ScrollContentHost.scrollContent()
  }

  // Built like content but never read.
  private val alternateContent: @Composable () -> Unit = {
    ScrollContentHost.scrollContent()
  }
}
