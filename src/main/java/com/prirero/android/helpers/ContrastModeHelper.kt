package com.prirero.android.helpers

import android.content.Context
import java.io.File

/**
 * The contrast mode: which appearance the app shows (the event's own theme, or a high-contrast
 * palette) and the palette colour of each [ContrastModeColor] role. Every instance reads the
 * one process-wide appearance, so helpers made anywhere agree.
 */
class ContrastModeHelper {

    enum class Appearance { Default, Dark }

    var appearance: Appearance
        get() = current
        set(value) {
            current = value
        }

    /** The palette colour of [color], or [default] while the appearance has no palette (Default). */
    fun getColor(color: ContrastModeColor, default: Int = 0): Int = palettes[appearance]?.get(color) ?: default

    fun color(color: ContrastModeColor, default: Int = 0): Int = getColor(color, default)

    fun colorOf(color: ContrastModeColor): Int = getColor(color)

    fun colorFor(color: ContrastModeColor, default: Int = 0): Int = getColor(color, default)

    fun resolveColor(color: ContrastModeColor, default: Int = 0): Int = getColor(color, default)

    fun read(color: ContrastModeColor): Int = getColor(color)

    /** The app's private file storage. */
    class FileStore(private val context: Context) {
        fun filesDir(): File = context.filesDir
    }

    companion object {
        @Volatile
        private var current: Appearance = Appearance.Default

        private val palettes: Map<Appearance, Map<ContrastModeColor, Int>> = mapOf(
            Appearance.Dark to mapOf(
                ContrastModeColor.Background1 to 0xFF000000.toInt(),
                ContrastModeColor.Background2 to 0xFF121212.toInt(),
                ContrastModeColor.Background3 to 0xFF1E1E1E.toInt(),
                ContrastModeColor.Background4 to 0xFF2C2C2C.toInt(),
                ContrastModeColor.Foreground1 to 0xFFFFFFFF.toInt(),
                ContrastModeColor.Foreground2 to 0xFFD0D0D0.toInt(),
                ContrastModeColor.Primary to 0xFFFFD600.toInt(),
            )
        )

        fun getColor(helper: ContrastModeHelper, color: ContrastModeColor): Int = helper.getColor(color)

        /** The colour of [color] in the palette of [appearance], whichever appearance shows now. */
        fun paletteColor(appearance: Appearance, color: ContrastModeColor, default: Int = 0): Int =
            palettes[appearance]?.get(color) ?: default
    }
}
