package app

import android.content.Context
import o.EventTracker

/** The tracker [AnalyticsManager] always holds: hands each event to the app's [EventTracker]. */
class DefaultTracker : Tracker {
    override fun initialize(context: Context): Boolean = true

    /** Done once the analytics services have stopped, sending what they held. */
    override val isDone: Boolean get() = EventTracker.getInstance().stop()

    override fun track(event: AnalyticEvent?) {
        event?.let { EventTracker.getInstance().logEvent(it) }
    }
}
