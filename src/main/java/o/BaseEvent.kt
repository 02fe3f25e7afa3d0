package o

/** An event the analytics service sends: its name and the metadata sent with every event. */
interface BaseEvent {
    fun name(): String

    fun metadata(): EventMetadata
}
