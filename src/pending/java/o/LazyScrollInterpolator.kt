/*
 * Computes an indicator's horizontal offset and width between the current page and a target page,
 * blending their left and width values by the scroll offset. It returns the input context
 * unchanged when there are no pages.
 */
package o

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * Places an indicator between the current item and the item being scrolled towards,
 * interpolating its offset and width by the scroll fraction.
 */
internal class LazyScrollInterpolator(
        private val lookup: PagerStateHolder,
        private val list: List<ScrollSemantics>
) : (BeyondBoundsContext, ComposeDragState, Int) -> BeyondBoundsContext {
    override fun invoke(
        itemProvider: BeyondBoundsContext,
        itemCompat: ComposeDragState,
        delegateFlags: Int
    ): BeyondBoundsContext {
        // Every return path calls endGroup, keeping it paired with this startGroup.
        itemCompat.startGroup(234000695)

        if (lookup.pageCount.value == 0) {
            itemCompat.endGroup()
            return itemProvider
        }

        // The current page is clamped to the list's last index so a page count larger than the
        // list still finds an item.
        val leftItem =
                list[lookup.currentPage.value.coerceAtMost(list.lastIndex)]

        // Explicit target first, then the provided one, else the neighbour the scroll is heading to
        val rightItemIndex = lookup.targetPageOverride.value
            ?: lookup.targetPageProvider.value?.invoke()
            ?: when {
                !lookup.listState.scrollableState.isScrollInProgress -> lookup.currentPage.value
                abs(lookup.currentPageOffset.value) < 0.001f -> lookup.currentPage.value
                // A negative offset means scrolling back; the index is kept at or above zero, and
                // the forward case below stays below pageCount.
                lookup.currentPageOffset.value < 0f -> (lookup.currentPage.value - 1).coerceAtLeast(0)
                else -> (lookup.currentPage.value + 1).coerceAtMost(lookup.pageCount.value - 1)
            }

        // An index outside the list yields null, and the indicator then sits exactly on the
        // current item.
        val rightItem = list.getOrNull(rightItemIndex)

        val proportion: Dimension
        val nonProportionalCross: Dimension
        if (rightItem != null) {
            val distance = (rightItemIndex - lookup.currentPage.value).absoluteValue
            val offsetPx = lookup.currentPageOffset.value
            // The offset is spread over the page distance; for example, page 2, offset 0.3 and
            // target 5 give distance 3 and a right weight of 0.1, so left becomes 0.9 times page
            // 2's left plus 0.1 times page 5's.
            val proportionRight = abs(offsetPx / max(distance, 1))
            val proportionLeft = 1f - proportionRight
            proportion = Dimension(leftItem.left.value * proportionLeft + rightItem.left.value * proportionRight)
            val normalSize = Dimension(proportionLeft * leftItem.width.value + proportionRight * rightItem.width.value)

            // The blended width is made non-negative before use.
            nonProportionalCross = Dimension(abs(normalSize.value))
        } else {
            proportion = leftItem.left
            nonProportionalCross = leftItem.width
        }

        // The indicator fills the width, is anchored bottom-start, then shifted by the blended
        // offset and sized to the blended width.
        val result = itemProvider.fillWidth()
                .alignContent(LayoutAlignment.BottomStart)
                .withOffset(proportion)
                .withWidth(nonProportionalCross)
        itemCompat.endGroup()
        return result
    }
}
