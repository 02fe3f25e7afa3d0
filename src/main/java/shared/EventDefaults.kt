package shared

/** The fallbacks for a notification that names no event title. */
class EventDefaults private constructor() {
    fun defaultTitle(): String = "Events"

    companion object {
        @JvmField
        val instance = EventDefaults()
    }
}
