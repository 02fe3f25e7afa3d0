/*
 * Keeps a child visible inside a scrollable container. When a bring-into-view request arrives, or
 * when the container shrinks along the scroll axis while the child was visible, the node works out
 * how far the child's rectangle must shift to line up with the nearer container edge. It then
 * animates the scroll by that amount with a spring. Placement callbacks record the child's and the
 * container's coordinates, and onRemeasured compares each new size with the previous one. lastSize
 * must therefore be set by a measure pass before calculateRectForParent is called.
 */
package o

import androidx.compose.foundation.gestures.Orientation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class BringIntoViewResponderNode(
    private val scope: CoroutineScope,
    private val orientation: Orientation,
    private val animatable: ScrollableState,
    private val reverseDirection: Boolean
) : BringIntoViewResponder, OnRemeasuredListener, OnPlacedListener {

    /**
     * Size from the previous remeasure; while null, the shrink check is skipped and
     * calculateRectForParent fails.
     */
    private var lastSize: IntSize? = null

    /**
     * Set by the onPlaced modifier below, while containerCoordinates is set by this node's own
     * onPlaced; both are needed for the shrink adjustment.
     */
    private var childCoordinates: CompletionToken? = null
    private var containerCoordinates: CompletionToken? = null

    val modifier: Modifier =
        ModifierFactory.composed(
            this.onPlaced {
                childCoordinates = it
            },
            if (DebugFlags.isDebugInspectorInfoEnabled()) {
                ResponderRegistrationLambda(this)
            } else {
                DebugFlags.noInspectorInfo()
            },
            ResponderHandlerLambda(this)
        )

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        operation(initial, this)

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = predicate(this)

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R =
        operation(this, initial)

    override fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    override fun onPlaced(coordinates: CompletionToken) {
        containerCoordinates = coordinates
    }

    override fun onRemeasured(size: IntSize) {
        val containerCoordinates = containerCoordinates
        val prevSize = lastSize
        // Proceeds only on a real size change after an earlier measure, once the container has
        // been placed.
        if (prevSize != null && prevSize != size && containerCoordinates != null) {
            // Only a shrink along the scroll axis counts: vertically, a previous height of 800
            // against a current 600 qualifies, while growth does not.
            if (containerCoordinates.isAttached &&
                if (orientation == Orientation.Horizontal) {
                    containerCoordinates.size.width < prevSize.width
                } else {
                    containerCoordinates.size.height < prevSize.height
                }
            ) {
                val childCoordinates = childCoordinates
                if (childCoordinates != null) {
                    // The child's bounding box in the container's coordinates.
                    val childBounds =
                        containerCoordinates.localBoundingBoxOf(childCoordinates, false)
                    if (childBounds != null) {
                        val parentRect = Rect(Offset.Zero, prevSize.toSize())
                        val targetRect = calculateRect(childBounds, containerCoordinates.size)
                        val visibleBeforeSizeChanged = parentRect.overlaps(childBounds)
                        val targetRectIsRectAfterClippingToParent = targetRect == childBounds
                        // Adjusts only a child that overlapped the old bounds and that
                        // calculateRect would move; an unchanged rect means the delta was zero.
                        if (visibleBeforeSizeChanged && !targetRectIsRectAfterClippingToParent) {
                            // Launched because onRemeasured cannot suspend, so the scroll runs
                            // asynchronously.
                            scope.launch { animateTo(childBounds, targetRect) }
                        }
                    }
                }
            }
        }
        lastSize = size
    }

    override suspend fun bringIntoView(localRect: Rect) {
        animateTo(localRect, calculateRectForParent(localRect))
    }

    override fun calculateRectForParent(localRect: Rect): Rect {
        val size = checkNotNull(
            lastSize) { "Expected BringIntoViewRequester to not be used before parents are placed." }
        return calculateRect(localRect, size)
    }

    private fun calculateRect(rect: Rect, size: IntSize): Rect {
        val containerSize = size.toSize()
        // Moves the rect by the negated delta on the scroll axis only. For a vertical container
        // 600 tall and a rect from 550 to 650, the delta is 50, so the rect moves to 500..600.
        return when (orientation) {
            Orientation.Vertical ->
                rect.translate(
                    translateX = 0f,
                    translateY = -computeScrollDelta(rect.top, rect.bottom, containerSize.height)
                )
            Orientation.Horizontal ->
                rect.translate(
                    translateX = -computeScrollDelta(rect.left, rect.right, containerSize.width),
                    translateY = 0f
                )
        }
    }

    private suspend fun animateTo(start: Rect, target: Rect) {
        // Target is start shifted by -computeScrollDelta, so delta is that shift negated.
        val delta =
            when (orientation) {
                Orientation.Vertical -> start.top - target.top
                Orientation.Horizontal -> start.left - target.left
            }
        // Negated when reverseDirection is set, because the scroll axis then runs the other way.
        animatable.animateScrollBy(
            value = if (reverseDirection) -delta else delta,
            animationSpec = spring()
        )
    }

    /**
     * For a range -30..100 in a 600 container, the range is not fully inside and abs(-30) <
     * abs(100-600), so the delta is -30 and the range shifts to 0..130.
     */
    companion object {
        /**
         * Returns how far the range [start]..[end] has to move so that one of its edges lines up
         * with an edge of a container of [containerSize]; 0 if the range is already fully inside
         * the container or covers it on both sides.
         */
        private fun computeScrollDelta(start: Float, end: Float, containerSize: Float): Float =
            when {
                // Fully visible, or larger than the container on both sides: no move.
                (start < 0 && end > containerSize) || (start >= 0 && end <= containerSize) -> 0.0f
                // Otherwise move by the smaller distance that aligns one edge.
                abs(start) < abs(end - containerSize) -> start
                else -> end - containerSize
            }
    }
}
