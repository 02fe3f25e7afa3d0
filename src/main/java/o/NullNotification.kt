package o

import android.os.Bundle
import app.NotificationEventsTask

/**
 * A push without typed content: its raw extras carry the events (function targets) to run,
 * which [NotificationEventsTask] sends to the app.
 */
class NullNotification(private val extras: Bundle) : PushNotification() {
    override fun handle() {
        NotificationEventsTask(extras).execute()
    }
}
