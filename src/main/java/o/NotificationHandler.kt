package o

import com.prirero.android.services.gcm.content.NotificationContent

/**
 * A push message with typed content: handling it writes its content into the app.
 */
abstract class NotificationHandler<D : NotificationContent.NotificationData>(notificationContent: NotificationContent<D>) :
    NotificationHolder<D>(notificationContent) {

    val content: NotificationContent<D> get() = notificationContent

    abstract fun write()

    override fun handle() {
        write()
    }
}
