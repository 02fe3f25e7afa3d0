/*
 * Decides which RecyclerView item plays whenever the list stops scrolling. The scroll listener
 * calls playMostVisible on idle, which reads the visible position range from a linear or
 * single-span staggered layout manager. It then plays the first holder in that range that is a
 * Playable reporting isPlayable, and stops the one that played before. The active item is held
 * only through a weak reference. When no candidate is found, the repository's shared controller is
 * cleared and reset instead.
 */
package o

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference
import o.PlayerRepository as Repository

class AutoPlayVisibilityHelper {
    /**
     * Output buffer reused across the staggered layout's first and last visible position queries;
     * it is allocated once, sized to the span count, on first use.
     */
    private var cachedSpanIndices: IntArray? = null
    var currentRef = WeakReference<Playable>(null)

    val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            super.onScrollStateChanged(view, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) playMostVisible(view)
        }
    }

    /**
     * Returns immediately while the repository controller is suppressed; a missing repository
     * throws, so setup must run before the first scroll settles.
     */
    fun playMostVisible(view: RecyclerView) {
        if ((Repository.instance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                .controller.isSuppressed) {
            return
        }
        var startPosition = -1
        var endPosition = -1

        view.layoutManager?.let { layoutManager ->
            if (layoutManager is LinearLayoutManager) {
                startPosition = layoutManager.findFirstVisibleItemPosition()
                endPosition = layoutManager.findLastVisibleItemPosition()

            } else if (layoutManager is StaggeredGridLayoutManager
                && layoutManager.spanCount == 1
            ) {
                // Only single-span staggered layouts are handled
                cachedSpanIndices?.let {
                    require(it.size >= layoutManager.spanCount) {
                        "Provided int[]'s size must be more than or equal to span count. Expected:" +
                                layoutManager.spanCount + ", array size:" + it.size
                    }
                } ?: let {
                    cachedSpanIndices = IntArray(layoutManager.spanCount)
                }

                val firstVisiblePositions = cachedSpanIndices!!

                layoutManager.findFirstVisibleItemPositions(firstVisiblePositions)

                startPosition = firstVisiblePositions.firstOrNull() ?: -1

                endPosition = layoutManager.findLastVisibleItemPositions(firstVisiblePositions).firstOrNull() ?: -1
            }

            // Stops when either end is unknown (-1, as with an empty list or another layout
            // manager type) or the range is inverted.
            if (startPosition < 0 || endPosition < 0 || endPosition < startPosition) {
                return
            }

            var newMostVisibleView: Playable? = null
            // Example: visible positions 3..5 check holders 3, 4 and 5 in order and keep the first
            // playable one; positions with no bound holder yield null and are skipped.
            for (i in startPosition..endPosition) {
                val holder = view.findViewHolderForAdapterPosition(i)
                if (holder is Playable && holder.isPlayable) {
                    newMostVisibleView = holder
                    break
                }
            }

            if (currentRef.get() != newMostVisibleView) {
                currentRef.get()?.stop()
                currentRef = WeakReference(newMostVisibleView)
                // The repository fallback runs when this chain yields null, as it does when no
                // playable holder was found, so the controller drops its current item.
                currentRef.get()?.start() ?: (Repository.instance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                    .controller.run {
                        currentItem = null
                        reset()
                    }
            } else if (newMostVisibleView?.isStopped() == true) {
                currentRef.get()?.start()
            }
        }
    }
}
