package shared

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import o.setVisibleOrGone
import o.setVisibleOrInvisible
import kotlin.math.abs

/** The activity a video call stands in: it leaves the call, or goes on in picture-in-picture. */
interface VideoCallHost {
    fun leaveCall()

    fun startPictureInPicture()
}

/**
 * The call's pages of tiles snap one at a time, a page's first column at the list's start. A page
 * is as wide as the list: first the speaker's page (position 0), then four tiles each, two columns
 * of two, as [o.DotsIndicatorDecoration] counts them.
 */
class VideoPageSnapHelper : PagerSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = OrientationHelper.createHorizontalHelper(layoutManager)
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    /**
     * The first view of the page whose start is nearest the list's start. At the list's end there
     * is none: a last page of one column cannot reach the start, and stays where the list ends.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally() || layoutManager.childCount == 0) return null
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        val last = layoutManager.findViewByPosition(layoutManager.itemCount - 1)
        if (last != null && helper.getDecoratedEnd(last) <= helper.endAfterPadding) return null
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val position = layoutManager.getPosition(child)
            if (position != pageStart(pageOf(position))) continue
            val distance = abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }

    /**
     * A fling forward goes to the next page (the last page at most), one back to the first view of
     * the page at the list's start.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = layoutManager.itemCount
        if (!layoutManager.canScrollHorizontally() || itemCount == 0) return RecyclerView.NO_POSITION
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        var firstPosition = RecyclerView.NO_POSITION
        var firstStart = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val start = helper.getDecoratedStart(child)
            // The column at the list's start: the leftmost one that reaches past it.
            if (helper.getDecoratedEnd(child) > helper.startAfterPadding && start < firstStart) {
                firstStart = start
                firstPosition = layoutManager.getPosition(child)
            }
        }
        if (firstPosition == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        val page = pageOf(firstPosition) + if (velocityX > 0) 1 else 0
        return pageStart(minOf(page, pageOf(itemCount - 1)))
    }

    private fun pageOf(position: Int) = if (position == 0) 0 else (position - 1) / 4 + 1

    private fun pageStart(page: Int) = if (page == 0) 0 else (page - 1) * 4 + 1
}

/** The moderator's signals to this participant: the first commit's [o.SignalForwarder]. */
typealias SessionSignalListener = o.SignalForwarder

fun View.visibleOrGone(visible: Boolean) = setVisibleOrGone(visible)

fun View.visibleOrInvisible(visible: Boolean) = setVisibleOrInvisible(visible)
