/*
 * Collects analytics events, drops them when they are invalid or the current user has do-not-track
 * set, and routes each one either to a holding queue or to a list of trackers. Callers get the
 * single instance through getInstance and call initialize before tracking, which registers the
 * default tracker. flushTrackers empties that list. Screen events are timed in pairs: the first
 * firing starts a timer, and the second dispatches the elapsed duration.
 */
package app

import android.content.Context
import android.util.SparseArray
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.util.ArrayList

open class AnalyticsManager private constructor() {

    /**
     * Screen events waiting for their second firing, keyed by their hashCode.
     */
    val eventsById = SparseArray<TrackableEntry>()

    /**
     * The instance is created when this nested object is first accessed, which is the first
     * getInstance call.
     */
    private object Holder {
        val INSTANCE = AnalyticsManager()
    }

    var trackingId: String? = null

    var pendingEvent: TimedEvent? = null

    private var isInitialized = false

    var lastScreen: String? = null
        set(screen) {
            field = screen
        }

    private val trackers = ArrayList<Tracker>()

    private val defaultTracker = DefaultTracker()

    private val eventQueue = EventQueue()

    /**
     * Returns the AND of every tracker's initialize result. Because && short-circuits, trackers
     * after the first failing one are not initialized at all.
     */
    fun initialize(applicationContext: Context?): Boolean {

        if (applicationContext == null) {
            return false
        }

        isInitialized = true

        if (!trackers.contains(defaultTracker)) {
            trackers.add(defaultTracker)
        }

        for (tracker in trackers) {
            isInitialized = isInitialized && tracker.initialize(applicationContext)
        }

        return isInitialized
    }

    /**
     * Returns true only if every tracker reports isDone. Once one does not, the flag stays false.
     * The list is cleared either way, so initialize must run again to register the default
     * tracker.
     */
    fun flushTrackers(): Boolean {
        var taskCompleted = true

        for (tracker in trackers) {
            if (taskCompleted && tracker.isDone) {
                continue
            }

            taskCompleted = false
        }

        trackers.clear()

        return taskCompleted
    }

    fun track(event: AnalyticEvent?): Boolean {
        if (!isValid(event) || isDoNotTrack) {
            return false
        }

        dispatch(event)

        return true
    }

    /** Screen events trigger time tracking */
    fun onScreenEvent(screenEvent: ScreenEvent) {

        val eventId = screenEvent.hashCode()

        // First firing for this hash: close out pendingEvent, then store the event and start its
        // timer under the hash as a string key.
        if (eventsById.indexOfKey(eventId) < 0) {

            val prevEvent = pendingEvent as AnalyticEvent?

            // Log duration of previous screen
            if (prevEvent != null) {
                val prevEventId = prevEvent.hashCode().toString()
                // Integer division by 1000, so 2500 becomes 2 and anything under 1000 becomes 0,
                // which skips the dispatch.
                val duration = TimerStore.getElapsed(prevEventId) / 1000

                if (prevEvent.timer != null && duration != 0L) {
                    (prevEvent.timer as EventTimer).duration = duration
                    dispatch(prevEvent)
                }

                pendingEvent = null
            }

            eventsById.put(eventId, screenEvent)

            // set key:time pair in global time helper
            TimerStore.start(eventId.toString())
            return
        }

        // if our screen event fires again, log it
        val event = eventsById.get(eventId) as ScreenEvent
        // Removing the entry means a third firing with the same hash starts a new timing cycle.
        eventsById.delete(eventId)

        val duration = TimerStore.getElapsed(event.hashCode().toString()) / 1000

        if (event.timer != null && duration != 0L) {
            (event.timer as EventTimer).duration = duration
            dispatch(event)
        }
    }

    /**
     * A null event reaches the trackers unchanged, since only track filters events through
     * isValid.
     */
    fun dispatch(event: AnalyticEvent?) {

        if (event is PrireRoAnalyticsEvent) {
            // PrireRo events only go to the holding queue.
            eventQueue.add(event)
        } else {
            // Counted events also pass their count to the queue.
            if (event is CountedEvent) {
                eventQueue.add(CountedEventWrapper(event.count))
            }

            for (tracker in trackers) {
                tracker.track(event)
            }
        }
    }

    companion object {

        fun getInstance(): AnalyticsManager {
            return Holder.INSTANCE
        }

        fun isValid(event: AnalyticEvent?): Boolean {

            if (event == null) {
                Logger.log("AnalyticEvent is NULL")
                return false
            }

            if (event.eventName.isEmpty()) {
                Logger.log("AnalyticEvent Name is empty")
                return false
            }

            return true
        }

        /**
         * False when currentEvent is not yet set or has no user.
         */
        val isDoNotTrack: Boolean
            get() {
                // currentEvent may not be initialized yet
                val event: PrireRoEvent? = try {
                    AppState.getInstance().currentEvent
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                return event?.user?.doNotTrack ?: false
            }
    }
}
