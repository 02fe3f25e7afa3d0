package o

/**
 * The base of the named analytics events (activation, calendar export, usage, read
 * notification): the event's name, its attributes, and the extras attached to it.
 */
open class TrackedEvent(@JvmField protected val eventName: String) : TrackableEvent {
    @JvmField
    protected val attributes = EventAttributes()

    private val extras = ArrayList<EventExtra>()

    fun name(): String = eventName

    fun attributes(): Map<String, String?> = attributes.values()

    protected fun attach(extra: EventExtra) {
        extras.add(extra)
    }
}
