package o

import androidx.compose.ui.unit.LayoutDirection

/**
 * Positions content of a given size inside a space, horizontally and vertically.
 *
 * [BiasAlignment] implements this interface.
 */
internal interface Alignment {

    /**
     * Calculates the position of the content inside the space.
     *
     * @param size The size of the content that is being aligned in the parent space.
     * @param space The size of the space to which [size] is aligned to.
     * @param layoutDirection The layout direction of the content being aligned.
     *
     * @return The offset of the content inside the space.
     */

    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    /**
     * Biases run from -1 (start or top) through 0 (center) to 1 (end or bottom). The first
     * argument is horizontal and the second vertical, so topCenter is (0, -1). The named constants
     * below follow that pattern for each of the nine positions.
     */
    companion object {
        /**
         * Top start alignment.
         */
        val topStart: Alignment = BiasAlignment(-1f, -1f)
        /**
         * Top center alignment.
         */
        val topCenter: Alignment = BiasAlignment(0f, -1f)
        /**
         * Top end alignment.
         */
        val topEnd: Alignment = BiasAlignment(1f, -1f)

        /**
         * Companion initializers and this block run once, in source order, on first access to the
         * companion. Vertical and horizontal single-axis instances take one bias on the same -1 to
         * 1 scale.
         */
        init {
            // The center start alignment is created but not kept.
            BiasAlignment(-1f, 0f)
        }

        /**
         * Centers the contents vertically and horizontally in the space.
         */
        val center: Alignment = BiasAlignment(0f, 0f)
        /**
         * Center end alignment.
         */
        val centerEnd: Alignment = BiasAlignment(1f, 0f)
        /**
         * Bottom start alignment.
         */
        val bottomStart: Alignment = BiasAlignment(-1f, 1f)
        /**
         * Bottom center alignment.
         */
        val bottomCenter: Alignment = BiasAlignment(0f, 1f)
        /**
         * Bottom end alignment.
         */
        val bottomEnd: Alignment = BiasAlignment(1f, 1f)

        /**
         * A [VerticalAlign] which aligns to the start of the space.
         */
        val verticalStart: VerticalAlign = BiasAlignment.Vertical(-1f)
        /**
         * A [VerticalAlign] which aligns to the center of the space.
         */
        val verticalCenter: VerticalAlign = BiasAlignment.Vertical(0f)
        /**
         * A [HorizontalAlign] which aligns to the start of the space.
         */
        val horizontalStart: HorizontalAlign = BiasAlignment.Horizontal(-1f)
        /**
         * A [HorizontalAlign] which aligns to the center of the space.
         */
        val horizontalCenter: HorizontalAlign = BiasAlignment.Horizontal(0f)
        /**
         * A [HorizontalAlign] which aligns to the end of the space.
         */
        val horizontalEnd: HorizontalAlign = BiasAlignment.Horizontal(1f)
    }

    /**
     * Vertical alignment.
     */
    internal interface VerticalAlign {
        /**
         * Calculates the vertical position of the content inside the space.
         * @param size the size of the content.
         * @param space the size of the space to align within.
         * @return the position of the content in the space.
         */
        fun align(size: Int, space: Int): Int
    }

    /**
     * Horizontal alignment.
     */
    internal interface HorizontalAlign {
        /**
         * Calculates the horizontal position of the content inside the space.
         * @param size the size of the content.
         * @param space the size of the space to align within.
         * @param layoutDirection the layout direction of the content.
         * @return the position of the content in the space.
         */
        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }
}
