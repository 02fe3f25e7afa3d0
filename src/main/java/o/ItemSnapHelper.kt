/*
 * Snaps a RecyclerView so that an item's centre lines up with the centre of the list's padded
 * area. Only header items, and labelled items whose label is present and not hidden, are counted.
 * findSnapView picks the snappable child nearest that centre. On a fling, findTargetSnapPosition
 * picks the nearest snappable child on the fling's side of the centre; if there is none, it steps
 * one position past the nearest child on the other side. calculateDistanceToFinalSnap gives the
 * scroll needed. The attached RecyclerView is kept so children can be mapped to view holders, and
 * an OrientationHelper is cached for each layout manager.
 */
package o

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

public class ItemSnapHelper : LinearSnapHelper() {
    /**
     * Cached helper; getOrientationHelper rebuilds it when a different layout manager is passed
     * in.
     */
    private var orientationHelper: OrientationHelper? = null
    /**
     * Both snap searches dereference this with !!, so they rely on attachToRecyclerView having
     * stored a view first.
     */
    private var recyclerView: RecyclerView? = null

    public override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    public override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // Scrolls by the offset of the target's centre from the list's centre, bringing it to the centre.
        val helper = getOrientationHelper(layoutManager)
        // For example, decorated start 100, width 200, padding start 0 and space 600 give 100 +
        // 100 - (0 + 300) = -100, a scroll of 100 pixels back towards the start; the second entry
        // is always 0.
        return intArrayOf(helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2) - (helper.getStartAfterPadding() + (helper.getTotalSpace() / 2)), 0)
    }

    public override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) {
            return null
        }
        val childCount = layoutManager.getChildCount()
        if (childCount == 0) {
            return null
        }
        val orientationHelper = getOrientationHelper(layoutManager)
        val start = orientationHelper.getStartAfterPadding()
        // Holds half the space, so start + totalSpace is the centre of the padded area rather than
        // its end.
        val totalSpace = orientationHelper.getTotalSpace() / 2
        var view: View? = null
        // A strict < keeps the earlier of two equally distant children in child order.
        var closestDistance = Int.MAX_VALUE
        if (childCount > 0) {
            var index = 0
            do {
                val next = index + 1
                val child = layoutManager.getChildAt(index)
                if (child != null && this.isSnappable(this.recyclerView!!.findContainingViewHolder(child))) {
                    val abs = Math.abs(orientationHelper.getDecoratedStart(child) + (orientationHelper.getDecoratedMeasurement(child) / 2) - (start + totalSpace))
                    if (abs < closestDistance) {
                        closestDistance = abs
                        view = child
                    }
                }
                index = next
            } while (index < childCount)
        }
        return view
    }

    public override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        if (layoutManager == null) {
            return -1
        }
        val itemCount = layoutManager.getItemCount()
        if (itemCount == 0) {
            return -1
        }
        val orientationHelper = this.getOrientationHelper(layoutManager)
        // Distances before the centre are zero or negative, so the best is the largest; distances
        // after it are zero or positive, so the best is the smallest.
        var closestBeforeDistance = Int.MIN_VALUE
        var closestAfterDistance = Int.MAX_VALUE
        val childCount = layoutManager.getChildCount()
        // nearest snappable child at or before the center, and at or after it
        var closestBefore: View? = null
        var closestAfter: View? = null
        if (childCount > 0) {
            var index = 0
            do {
                val next = index + 1
                val child = layoutManager.getChildAt(index)
                if (child != null && this.isSnappable(this.recyclerView!!.findContainingViewHolder(child))) {
                    val decoratedStart = orientationHelper.getDecoratedStart(child) + (orientationHelper.getDecoratedMeasurement(child) / 2) - (orientationHelper.getStartAfterPadding() + (orientationHelper.getTotalSpace() / 2))
                    // closestBeforeDistance + 1 <= d means d > closestBeforeDistance, and adding 1
                    // to MIN_VALUE cannot overflow; a child exactly on the centre (0) counts as
                    // both before and after.
                    if (closestBeforeDistance + 1 <= decoratedStart && decoratedStart <= 0) {
                        closestBeforeDistance = decoratedStart
                        closestBefore = child
                    }
                    if (decoratedStart >= 0 && decoratedStart < closestAfterDistance) {
                        closestAfterDistance = decoratedStart
                        closestAfter = child
                    }
                }
                index = next
            } while (index < childCount)
        }
        // A positive velocity on the scrolling axis means forward; zero counts as backward.
        val forward = if (if (layoutManager.canScrollHorizontally()) velocityX <= 0 else velocityY <= 0) false else true
        if (forward && closestAfter != null) {
            return layoutManager.getPosition(closestAfter)
        }
        if (!forward && closestBefore != null) {
            return layoutManager.getPosition(closestBefore)
        }
        // If no snappable child lies on the fling's side, the child on the other side is moved one
        // position; with no snappable child at all, -1 means there is no target.
        val fallback = (if (forward) closestBefore else closestAfter) ?: return -1
        val position = layoutManager.getPosition(fallback)
        val generatedItemCount = layoutManager.getItemCount()
        var reverseLayout = false
        if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            // This asks for the direction towards the last item; a negative component is taken to
            // mean the layout runs in reverse, so positions grow the other way.
            val computeScrollVectorForPosition = (layoutManager as RecyclerView.SmoothScroller.ScrollVectorProvider).computeScrollVectorForPosition(generatedItemCount - 1)
            if (computeScrollVectorForPosition != null && (computeScrollVectorForPosition.x < 0.0f || computeScrollVectorForPosition.y < 0.0f)) {
                reverseLayout = true
            }
        }
        // For example, a forward fling in an unreversed layout with the fallback at position 4
        // gives 5, and a backward one gives 3; a reversed layout swaps the steps, and results
        // outside 0 until itemCount become -1.
        val target = position + if (reverseLayout == forward) -1 else 1
        return if (target < 0 || target >= itemCount) -1 else target
    }

    private fun isSnappable(viewHolder: RecyclerView.ViewHolder?): Boolean {
        // Headers always qualify; any other holder must be Labeled with a non-null label that is
        // not hidden.
        if (viewHolder is HeaderAdapter.Header) {
            return true
        }
        if (viewHolder !is LabeledAdapter.Labeled) {
            return false
        }
        val label = viewHolder.label
        if (label == null || label!!.isHidden) {
            return false
        }
        return true
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = this.orientationHelper

        // A new helper, always a horizontal one, is made only when none is cached or the cached
        // one belongs to another layout manager.
        if (current == null || current.layoutManager != layoutManager) {
            this.orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }

        return this.orientationHelper!!
    }
}
