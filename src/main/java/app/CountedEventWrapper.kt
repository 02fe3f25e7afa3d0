package app

import o.TrackableEvent

/** The count of a [CountedEvent] as it is put on the [EventQueue]. */
class CountedEventWrapper(val count: Int) : TrackableEvent
