package o

/**
 * Hands the app's analytics events to its trackers: the node's [RemoteTracker], which sends the
 * events it knows and leaves the others.
 */
class EventTracker(private val trackers: List<Tracker> = listOf(RemoteTracker())) {

    fun logEvent(event: TrackableEvent) {
        trackers.forEach { it.trackEvent(event) }
    }

    companion object {
        private val shared by lazy { EventTracker() }

        @JvmStatic
        fun getInstance(): EventTracker = shared
    }
}
