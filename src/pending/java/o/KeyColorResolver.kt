/*
 * Resolves five colors during composition, taking those flagged in defaults from the theme. It
 * then remembers a ColorSet built from the five values and rebuilds it only when one of them
 * changes. Two nested replaceable groups are opened, and both return paths close both of them.
 */
package o

import androidx.room.RoomDatabase

object KeyColorResolver {
    @JvmStatic
    fun resolve(
        color: Long,
        contentColor: Long,
        accentColor: Long,
        disabledContentColor: Long,
        disabledColor: Long,
        composer: UiComposer,
        defaults: Int,
    ): RoomDatabase.read {
        var color: Long = color
        var contentColor: Long = contentColor
        var accentColor: Long = accentColor
        var disabledContentColor: Long = disabledContentColor
        var disabledColor: Long = disabledColor
        composer.startReplaceableGroup(469524104)
        // Each bit in defaults means the matching color falls back to the theme.
        if ((defaults and 1) != 0) {
            color = ((ThemeAccess.colorOf(composer).background as ObservableValue).get() as ColorValue).color
        }
        if ((defaults and 2) != 0) {
            // The default content color is the theme foreground at alpha 0.6.
            contentColor = ColorValue.copy(((ThemeAccess.colorOf(composer).foreground as ObservableValue).get() as ColorValue).color, 0.6f)
        }
        if ((defaults and 4) != 0) {
            accentColor = ((ThemeAccess.colorOf(composer).accent as ObservableValue).get() as ColorValue).color
        }
        if ((defaults and 8) != 0) {
            val baseColor: Long = ((ThemeAccess.colorOf(composer).foreground as ObservableValue).get() as ColorValue).color
            composer.startReplaceableGroup(621183615)
            // Disabled defaults take their alpha from AlphaLevels.alpha with 0.38 passed twice,
            // inside a group of their own.
            val alpha: Float = AlphaLevels.alpha(0.38f, 0.38f, composer)
            composer.endReplaceableGroup()
            disabledContentColor = ColorValue.copy(baseColor, alpha)
        }
        // This default is derived from color after color's own default has been applied. So with
        // bits 1 and 0x10 both set, the disabled color is the theme background at the disabled
        // alpha.
        if ((defaults and 0x10) != 0) {
            composer.startReplaceableGroup(621183615)
            val alpha: Float = AlphaLevels.alpha(0.38f, 0.38f, composer)
            composer.endReplaceableGroup()
            disabledColor = ColorValue.copy(color, alpha)
        }
        // The five final colors, boxed, serve as the remember keys.
        val keys: Array<Any?> = arrayOfNulls<Any>(5)
        keys[0] = ColorValue.box(color)
        keys[1] = ColorValue.box(contentColor)
        keys[2] = ColorValue.box(accentColor)
        keys[3] = ColorValue.box(disabledContentColor)
        keys[4] = ColorValue.box(disabledColor)
        composer.startReplaceableGroup(-568225417)
        var invalid: Boolean = false
        // Using or instead of || means changed is called for all five keys on every pass, even
        // after one reports a change.
        for (index in 0 until 5) {
            invalid = invalid or composer.changed(keys[index])
        }
        var rememberedValue: Any? = composer.rememberedValue()
        // On a hit, both the inner and the outer group are ended before the remembered set is
        // returned.
        if (!invalid && rememberedValue !== UiComposer.Empty) {
            composer.endReplaceableGroup()
            val colors = rememberedValue as ColorSet
            composer.endReplaceableGroup()
            return colors as RoomDatabase.read
        }
        // Fully transparent copies (alpha 0) of accent, color and disabled content color fill
        // three of the ColorSet slots.
        val clearAccent: Long = ColorValue.copy(accentColor, 0.0f)
        val clearColor: Long = ColorValue.copy(color, 0.0f)
        val clearDisabledContent: Long = ColorValue.copy(disabledContentColor, 0.0f)
        val colors = ColorSet(
            accentColor,
            clearAccent,
            color,
            clearColor,
            disabledContentColor,
            clearDisabledContent,
            disabledColor,
            color,
            contentColor,
            disabledContentColor,
            disabledColor,
            0.toByte(),
        )
        // The new set replaces the remembered value, so later calls with the same five colors
        // return this instance.
        composer.updateRememberedValue(colors)
        rememberedValue = colors
        composer.endReplaceableGroup()
        val result = rememberedValue as ColorSet
        composer.endReplaceableGroup()
        return result as RoomDatabase.read
    }
}
