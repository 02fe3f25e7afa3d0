/*
 * Holds fixed start, top, end and bottom insets and implements Compose's PaddingValues interface,
 * imported here as InputAccessor. It turns start and end into left and right according to the
 * layout direction. Equality and hashing compare all four values, so two instances with the same
 * insets are interchangeable.
 */
package app

import androidx.compose.foundation.layout.PaddingValues as InputAccessor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class PaddingValues(
    private val start: Dp,
    private val top: Dp,
    private val end: Dp,
    private val bottom: Dp
) : InputAccessor {
    /**
     * In right-to-left layouts start is the right edge, so left padding comes from end.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) start else end

    override fun calculateTopPadding() = top

    override fun calculateRightPadding(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) end else start

    override fun calculateBottomPadding() = bottom

    override fun equals(other: Any?): Boolean {
        if (other !is PaddingValues) {
            return false
        }
        return start == other.start &&
            top == other.top &&
            end == other.end &&
            bottom == other.bottom
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()

        return result
    }

    override fun toString(): String {
        return "PaddingValues(start=$start, top=$top, end=$end, bottom=$bottom)"
    }
}
