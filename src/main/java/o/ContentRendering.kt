package o

import androidx.compose.ui.unit.Dp as DpFactory

object ContentRendering {
  val content: Function4<ContentScope, DpFactory, ComposeDragState, Int, Unit>

  init {
    // The rendering lambda is wrapped under a fixed key so it can be re-invoked in place
    val lambda = KeyedLambda(-985535875, false)
    lambda.update(ContentRenderLambda)
    // Cast to the plain four-argument function type so callers invoke it like the lambda itself.
    content = (lambda as KeyedFunction) as Function4<ContentScope, DpFactory, ComposeDragState, Int, Unit>
  }
}
