package common

/** Handles the notification jobs of the job service: one instance, warnings go to the log. */
class NotificationJobHandler private constructor() {

    companion object {
        private val instance = NotificationJobHandler()

        @JvmStatic
        fun getInstance(): NotificationJobHandler = instance

        @JvmStatic
        fun logWarning(message: String) {
            AppLog.warn(message)
        }
    }
}
