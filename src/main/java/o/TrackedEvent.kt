package o

/**
 * The base of the named analytics events (activation, calendar export, usage, read
 * notification): the event's name, its attributes, and the extra attached to it, which carries
 * the values the analytics service reads as the event's properties.
 */
open class TrackedEvent(@JvmField protected val eventName: String) : AnalyticsEventBase(eventName) {
    @JvmField
    protected val attributes = EventAttributes()

    lateinit var properties: EventExtra
        private set

    override fun name(): String = eventName

    fun attributes(): Map<String, String?> = attributes.values()

    protected fun attach(extra: EventExtra) {
        properties = extra
    }
}
