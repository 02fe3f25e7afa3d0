package o

/**
 * The tracker's path below the event's node URL. The path stands nowhere in the app's code: the
 * setting `prirero.tracker.path` (a system property) gives it; without it nothing is tracked.
 */
class Payload private constructor() {
    val urlSuffix: String?
        get() = System.getProperty("prirero.tracker.path")

    companion object {
        private val payload = Payload()

        @JvmStatic
        fun current(): Payload = payload
    }
}
