/*
 * Keeps one shared composable lambda that hands each calculateItemBorders.DebugInspectorItem to
 * debugInspectorContent.
 */
package o

import androidx.compose.runtime.Composable

public object FocusableDebugInspectorSingletons {
  public val debugInspector: @Composable (calculateItemBorders.DebugInspectorItem) -> Unit = {
    debugInspectorContent(it)
  }
}
