package app

/** A screen view: sent on its second occurrence with the seconds spent on the screen. */
open class ScreenEvent(override val eventName: String) : AnalyticEvent, TrackableEntry, TimedEvent {
    override val timer: EventTimer? = EventTimer()
}
