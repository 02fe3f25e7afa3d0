package o

/** An event that a [Tracker] can send. */
interface TrackableEvent
