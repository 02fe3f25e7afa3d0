package app

/** The measured duration of a timed event, in seconds. */
class EventTimer {
    var duration: Long = 0
}
