package o

import androidx.compose.runtime.internal.ComposableLambda

/** The runtime's composableLambda as the compiled-form lambdas in this package call it. */
object ComposableLambdas {
    /** A tracked composable lambda that calls [block] with the library's composer as a [Composer]. */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Function2<Composer, Int, Unit>): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer.composer, key, true, Block(block))

    private class Block(private val block: Function2<Composer, Int, Unit>) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) =
            block.invoke(ComposeDragState(composer), changed)
    }
}
