package o

/**
 * The tracker's path below the event's node URL. The app's code does not give the path: the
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
