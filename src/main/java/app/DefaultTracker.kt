package app

import android.content.Context
import o.EventTracker

/** The tracker [AnalyticsManager] always holds: hands each event to the app's [EventTracker]. */
class DefaultTracker : Tracker {
    override fun initialize(context: Context): Boolean = true

    override val isDone: Boolean get() = true

    override fun track(event: AnalyticEvent?) {
        event?.let { EventTracker.getInstance().logEvent(it) }
    }
}
