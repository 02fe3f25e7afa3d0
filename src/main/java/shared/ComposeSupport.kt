package shared

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState as libraryCollectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda as libraryComposableLambda
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.StateFlow
import o.ComposeDragState

/**
 * The runtime's helpers that compiled-form Compose code calls: a composable lambda kept in the
 * composition under its key, and a state flow read as composition state.
 */
object ComposeSupport {

    /**
     * Wraps a compiled-form lambda, which takes a [ComposeDragState], as the runtime's composable
     * lambda, which library composables call with their [Composer].
     */
    @JvmStatic
    fun composableLambda(composeDragState: ComposeDragState, key: Int, block: Any): ComposableLambda =
        libraryComposableLambda(composeDragState.composer, key, true, ComposerBlock(block))

    /** Composes a compiled-form root lambda in the composition of a source-form caller. */
    @androidx.compose.runtime.Composable
    fun show(root: (ComposeDragState, Int) -> Unit) {
        root(ComposeDragState(androidx.compose.runtime.currentComposer), 0)
    }

    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, context: CoroutineContext?, composeDragState: ComposeDragState): ObservableState {
        val read: @androidx.compose.runtime.Composable () -> androidx.compose.runtime.State<T> =
            { flow.libraryCollectAsState(context ?: EmptyCoroutineContext) }
        @Suppress("UNCHECKED_CAST")
        return ObservableState((read as (Composer, Int) -> androidx.compose.runtime.State<T>).invoke(composeDragState.composer, 0))
    }

    /** A lambda's arity: its own where it is a class, else by the function type it implements (a lambda made at run time). */
    private fun arity(block: Any): Int = when (block) {
        is FunctionBase<*> -> block.arity
        is Function3<*, *, *, *> -> 3
        else -> 2
    }

    /**
     * Hands the library's composer on to the compiled-form lambda as a [ComposeDragState], with the
     * lambda's own arity, which the runtime checks before it calls the block.
     */
    @Suppress("UNCHECKED_CAST")
    private class ComposerBlock(private val block: Any) : Lambda<Any?>(arity(block)),
        Function2<Composer, Int, Any?>, Function3<Any?, Composer, Int, Any?> {

        override fun invoke(composer: Composer, changed: Int): Any? =
            (block as (ComposeDragState, Int) -> Any?).invoke(ComposeDragState(composer), changed)

        override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? =
            (block as (Any?, ComposeDragState, Int) -> Any?).invoke(scope, ComposeDragState(composer), changed)
    }
}
