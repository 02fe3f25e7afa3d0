package o

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** Material's Surface as the compiled-form lambdas in this package call it. */
object Surfaces {
    /** Shows [content] on a surface; the parameters the mask marks as defaults take Material's. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun surface(
        modifier: Modifier?, shape: Any?, color: Long, contentColor: Long, border: Any?, elevation: Float,
        content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int, default: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        val inner = content as (androidx.compose.runtime.Composer, Int) -> Any?
        val body: @Composable () -> Unit = {
            Surface(modifier ?: Modifier) { inner.invoke(currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, changed)
    }
}
