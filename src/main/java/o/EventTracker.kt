package o

import android.content.Context
import common.MainApplication
import org.joda.time.DateTime

/**
 * Hands the app's analytics events to its trackers: the node's [RemoteTracker], which sends the
 * events it knows and leaves the others, and the analytics services ([MixpanelAnalyticsService]),
 * started with the application at the first event they are handed after a stop.
 */
class EventTracker(
    private val trackers: List<Tracker> = listOf(RemoteTracker()),
    private val services: List<AnalyticsService> = listOf(MixpanelAnalyticsService())
) {
    private var startedWith: Context? = null

    /** The id of the event the app showed at the last change, and when (`EventHandler`). */
    @JvmField
    var eventId: String? = null

    @JvmField
    var lastTime: DateTime? = null

    fun logEvent(event: TrackableEvent) {
        trackers.forEach { it.trackEvent(event) }
        if (event is AnalyticsEventBase) {
            val application = MainApplication.instance
            if (startedWith !== application && services.all { it.start(application) }) startedWith = application
            services.forEach { it.track(event) }
        }
    }

    /** Stops the analytics services, which send what they hold. */
    fun stop(): Boolean {
        startedWith = null
        return services.all { it.stop() }
    }

    // The forms the sync's view model calls: an event that may be sent, tracking blocked, and the send.
    fun send(event: AnalyticsEventBase?): Boolean = isTrackable(event)

    fun isOpen(): Boolean = isBlocked()

    fun sendAsync(event: TrackableEvent) = logEvent(event)

    /** The form the functions call (the contact export). */
    fun track(event: TrackableEvent) = logEvent(event)

    companion object {
        private val shared by lazy { EventTracker() }

        @JvmStatic
        fun getInstance(): EventTracker = shared

        /** A named event is valid when it has a name. */
        @JvmStatic
        fun isValid(event: TrackedEvent?): Boolean = !event?.name().isNullOrEmpty()

        /** Blocked while the current event's user asked not to be tracked. */
        @JvmStatic
        fun isBlocked(): Boolean = app.AnalyticsManager.isDoNotTrack

        // The forms the paginated list (common.EventTracker) and its filter screen (common.Analytics) call.
        @JvmStatic
        fun get(): EventTracker = shared

        @JvmStatic
        fun isTrackable(event: AnalyticsEventBase?): Boolean = !event?.name().isNullOrEmpty()

        @JvmStatic
        fun isEnabled(event: AnalyticsEventBase?): Boolean = isTrackable(event)

        @JvmStatic
        fun isDisabled(): Boolean = isBlocked()

        @JvmStatic
        fun isSent(): Boolean = isBlocked()

        // The forms an event change's handler calls (`EventHandler`).
        @JvmStatic
        fun updateEventId(tracker: EventTracker, eid: String?) {
            tracker.eventId = eid
        }

        @JvmStatic
        fun updateLastTime(tracker: EventTracker, time: DateTime) {
            tracker.lastTime = time
        }

        /** The event the app shows now. */
        @JvmStatic
        fun getCurrent(): com.prirero.android.domain.data.model.PrireRoEvent? = EventSession.current().currentEvent

        /**
         * The shown event changed: the services stop (sending what they hold) and start again for
         * the new event, with its token, at its first analytics event.
         */
        @JvmStatic
        fun notifyChanged() {
            shared.stop()
        }
    }
}
