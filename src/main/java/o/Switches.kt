/*
 * Maps a Switch call with a defaults mask onto Material's Switch and runs it with the caller's
 * composer.
 */
package o

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable

/** Material's Switch as the compiled-form lambdas in this package call it. */
object Switches {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun switchControl(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: Any?, colors: Any?, composer: Composer, changed: Int, default: Int
    ) {
        // interactionSource and colors are not passed on. A set 8 bit of default makes enabled
        // true, and a null modifier becomes Modifier.
        val body: @Composable () -> Unit = {
            Switch(checked, onCheckedChange, modifier ?: Modifier, enabled || default and 8 != 0)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, changed)
    }
}
