/*
 * Derives two colour values, packed as Long, from AppTheme; each function opens a composer group
 * with a fixed key and closes it before returning.
 */
package o

object MagnifierSizing {

    @JvmStatic
    fun size(composer: Composer): Long {
        composer.startGroup(1630911716)
        // Primary colour at 80% alpha blended with the secondary colour.
        val primary = ColorValue.copy(AppTheme.colors(composer).primary.value.value, 0.8f)
        val result = ColorMath.blend(primary, AppTheme.colors(composer).secondary.value.value)
        composer.endGroup()
        return result
    }

    @JvmStatic
    fun offset(composer: Composer): Long {
        composer.startGroup(-810329402)
        val theme = AppTheme.colors(composer)
        // With check set, secondary at 60% alpha is blended with whenTrue; otherwise whenFalse is
        // returned without any blending.
        val result = if (theme.check.value) {
            val background = theme.whenTrue.value.value
            ColorMath.blend(ColorValue.copy(theme.secondary.value.value, 0.6f), background)
        } else {
            theme.whenFalse.value.value
        }
        composer.endGroup()
        return result
    }
}
