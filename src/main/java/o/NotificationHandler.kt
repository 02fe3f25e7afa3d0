package o

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.utils.ObjectMapperFactory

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

    /** Reads a push's json_content into the content class its notification_type names. */
    object NotificationContentParser {
        @JvmStatic
        fun parse(json: String): NotificationContent<*> =
            ObjectMapperFactory.getObjectMapper().readValue(json, NotificationContent::class.java)
    }
}
