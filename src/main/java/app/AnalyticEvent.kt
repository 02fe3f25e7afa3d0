package app

import com.fasterxml.jackson.annotation.JsonIgnore
import o.TrackableEvent

/** An event that [AnalyticsManager] dispatches: its name, and the timer of a timed (screen) event. */
interface AnalyticEvent : TrackableEvent {
    @get:JsonIgnore
    val eventName: String

    @get:JsonIgnore
    val timer: EventTimer?
        get() = null
}
