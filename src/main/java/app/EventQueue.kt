package app

import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import o.EventSession
import o.RemoteTracker
import o.Tracker

/**
 * Where the app's own analytics events (the player statistics) go: each event queued is handed to
 * the tracker, which posts it to the current event's node.
 */
class EventQueue(private val tracker: Tracker = RemoteTracker()) {

    fun enqueue(event: PrireRoAnalyticsEvent): Boolean = tracker.trackEvent(event)

    /** The livestream view model's name for [enqueue]. */
    fun send(event: PrireRoAnalyticsEvent): Boolean = enqueue(event)

    /** What [AnalyticsManager] dispatches here: its own events and the counts of counted events. */
    fun add(event: o.TrackableEvent): Boolean = tracker.trackEvent(event)

    companion object {
        @JvmStatic
        fun create(): EventQueue = EventQueue()

        /** The names the livestream view model calls: [create], [accepts], [isClosed]. */
        fun defaultInstance(): EventQueue = create()

        fun isEnabled(event: PrireRoAnalyticsEvent): Boolean = accepts(event)

        fun isOptedOut(): Boolean = isClosed()

        /** An event that asks not to be tracked is not queued. */
        @JvmStatic
        fun accepts(event: PrireRoAnalyticsEvent): Boolean = !event.doNotTrack

        /** Closed while the current event's user asked not to be tracked. */
        @JvmStatic
        fun isClosed(): Boolean = EventSession.getInstance().currentEvent?.user?.doNotTrack == true
    }
}
