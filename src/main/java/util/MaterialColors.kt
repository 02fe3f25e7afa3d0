package util

/**
 * Colours for rows that have no image: a key (such as a title) always gets the same colour of
 * the palette.
 */
object MaterialColors {
    object Palette {
        private val colors = intArrayOf(
                0xFFE57373.toInt(), 0xFFF06292.toInt(), 0xFFBA68C8.toInt(), 0xFF9575CD.toInt(),
                0xFF7986CB.toInt(), 0xFF64B5F6.toInt(), 0xFF4DB6AC.toInt(), 0xFF81C784.toInt(),
                0xFFFFB74D.toInt(), 0xFFA1887F.toInt())

        @JvmStatic
        fun colorFor(key: Any?): Int = colors[Math.floorMod(key.hashCode(), colors.size)]
    }
}
