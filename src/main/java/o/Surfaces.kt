/*
 * Turns a Surface call that carries packed colours and a defaults mask into Material's Surface.
 * surface builds a composable body that takes, for each mask bit, either Material's default or the
 * passed value. It then runs that body with the caller's composer and changed flags.
 */
package o

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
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
        // Inside the body, each set bit of default takes Material's value: 0x2 gives the shape,
        // 0x4 the colour, 0x8 the content colour, 0x10 the border and 0x20 the elevation. For
        // example, default 0x24 gives the theme's surface colour and 0.dp, with shape and border
        // as passed.
        @Suppress("UNCHECKED_CAST")
        val inner = content as (androidx.compose.runtime.Composer, Int) -> Any?
        val body: @Composable () -> Unit = {
            val bg = if ((default and 0x4) != 0) MaterialTheme.colors.surface else Color(color.toULong())
            Surface(
                modifier ?: Modifier,
                if ((default and 0x2) != 0) RectangleShape else shape as Shape,
                bg,
                if ((default and 0x8) != 0) contentColorFor(bg) else Color(contentColor.toULong()),
                if ((default and 0x10) != 0) null else border as BorderStroke?,
                if ((default and 0x20) != 0) 0.dp else Dp(elevation)
            ) { inner.invoke(currentComposer, 0) }
        }
        // Runs the body through composer.composer and passes the caller's changed flags on
        // unchanged.
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, changed)
    }
}
