package o

/**
 * Hands the app's analytics events to its trackers: the node's [RemoteTracker], which sends the
 * events it knows and leaves the others.
 */
class EventTracker(private val trackers: List<Tracker> = listOf(RemoteTracker())) {

    fun logEvent(event: TrackableEvent) {
        trackers.forEach { it.trackEvent(event) }
    }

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
    }
}
