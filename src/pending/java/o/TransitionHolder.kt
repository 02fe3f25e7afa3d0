/*
 * Wraps a session in an inline value class; transition returns its current value, or falls back to
 * TransitionProvider with the current context.
 */
package o

import androidx.compose.runtime.Composable

@JvmInline
value class TransitionHolder constructor(private val delegate: ScrollSession<NextTransition>) {

    @Composable
    fun transition(): NextTransition {
        return delegate.current ?: TransitionProvider.write(ContextProvider.current)
    }

    override fun toString(): String = "ImageLoaderProvidableCompositionLocal(delegate=$delegate)"

}
