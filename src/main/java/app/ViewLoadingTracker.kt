/*
 * Measures per-view loading time in nanoseconds and tracks whether a view is loading for the first
 * time. Entries live in a WeakHashMap keyed by the view, so they do not keep the view alive. The
 * expected order is start or onLoadingStart, then finish. reset clears the timing and marks one
 * finished load, so the next finish after it turns firstTimeLoading false.
 */
package app

import java.util.WeakHashMap

class ViewLoadingTracker {

    data class ViewLoadingInfo(
        var loadingStart: Long?,
        var loadingTime: Long = 0L,
        var firstTimeLoading: Boolean = true,
        var finishedLoadingOnce: Boolean = false
    )

    val loadingInfos = WeakHashMap<Any, ViewLoadingInfo>()

    fun start(view: Any) {
        /**
         * This overwrites any existing entry, so firstTimeLoading returns to true.
         */
        loadingInfos[view] = ViewLoadingInfo(loadingStart = System.nanoTime())
    }

    fun onLoadingStart(view: Any) {
        val loadingInfo = if (view in loadingInfos) {
            loadingInfos[view]
        } else {
            val newLoadingInfo = ViewLoadingInfo(loadingStart = System.nanoTime())
            loadingInfos[view] = newLoadingInfo
            newLoadingInfo
        }
        loadingInfo?.let { info ->
            if (info.loadingStart == null) {
                info.loadingStart = System.nanoTime()
            }
        }
    }

    fun finish(view: Any) {
        loadingInfos[view]?.apply {
            loadingTime = if (loadingStart != null) {
                // For example, a start at 1000 ns and a finish at 4500 ns give a loadingTime of
                // 3500.
                System.nanoTime() - loadingStart!!
            } else {
                // Finishing after reset with no new start records 0.
                0
            }
            if (finishedLoadingOnce) {
                firstTimeLoading = false
            }
        }
    }

    fun reset(view: Any) {
        loadingInfos[view]?.apply {
            loadingTime = 0
            loadingStart = null
            finishedLoadingOnce = true
        }
    }

    fun isFirstTimeLoading(view: Any): Boolean {
        // Views with no entry report false.
        return loadingInfos[view]?.firstTimeLoading ?: false
    }


}
