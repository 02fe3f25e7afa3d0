package app

/** Work that a push hands over to be done later, when [execute] runs (e.g. [NotificationEventsTask]). */
abstract class PendingTask {
    abstract fun execute()
}

/** The app's local broadcasts ([o.BroadcastManager]) as one dispatcher that sends intents. */
class BroadcastDispatcher private constructor() {
    fun send(intent: android.content.Intent) {
        o.BroadcastManager.getInstance(common.MainApplication.context).sendBroadcast(intent)
    }

    companion object {
        private val instance = BroadcastDispatcher()

        @JvmStatic
        fun getInstance(): BroadcastDispatcher = instance
    }
}
