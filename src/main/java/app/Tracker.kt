package app

import android.content.Context

/** A tracker that [AnalyticsManager] starts and dispatches its events to. */
interface Tracker {
    fun initialize(context: Context): Boolean

    val isDone: Boolean

    fun track(event: AnalyticEvent?)
}
