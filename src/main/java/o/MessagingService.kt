/*
 * Receives cloud messages, copies their data into a Bundle and picks one handler from the type
 * parsed out of the json_content entry, then runs it. Messages without json_content go to a
 * fallback handler that gets the raw extras. A token refresh first updates the device status
 * document and then logs the token.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.os.Bundle

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.models.DeviceStatus
import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent


/**
 * Handles all incoming commands that originate from the cloud
 */
class MessagingService : FirebaseMessagingService() {

    /**
     * These four overrides only call the superclass and add no behaviour.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.d("FCM message received " + message.data)

        // A message with an empty data map, such as one carrying only a notification payload, is
        // dropped before any handler is built.
        if (message.data.isEmpty()) {
            return
        }

        // Convert message.data -> Bundle for the notification handlers
        val extras = Bundle()
        for ((key, value) in message.data) {
            extras.putString(key, value)
        }

        // Declared without a value so that every branch below must assign it exactly once before
        // handle() is called.
        val notificationHandler: PushNotification

        val jsonContent = extras.getString("json_content")
        if (jsonContent != null) {
            // Each cast below relies on the parsed object's runtime class matching its
            // notificationType; a mismatch throws ClassCastException and no handler runs.
            val notificationContent = BaseScope.parseContent(jsonContent)
            when (notificationContent.notificationType) {
                NotificationType.EVEN_REMOVAL -> {
                    notificationHandler = EventRemovalNotification(notificationContent as EventRemovalContent)
                }
                NotificationType.LIVE_APP_SCRIPT -> {
                    notificationHandler = LiveAppScriptNotification(notificationContent as LiveAppScriptContent)
                }
                NotificationType.DISPLAY_NOTIFICATION -> {
                    notificationHandler = ChatMessagePushHandler(notificationContent as DisplayMessageContent)
                }
                NotificationType.IN_APP_NOTIFICATION -> {
                    notificationHandler = InAppNotificationHandler(notificationContent as InAppNotificationContent)
                }
                else -> {
                    notificationHandler = UnknownNotification(extras)
                }
            }
        } else {
            notificationHandler = NullNotification(extras)
        }

        notificationHandler.handle()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Whenever the token gets updated we need to update the device status
        DeviceStatus.updateDeviceStatusDocument()

        Logger.d("FCM token received: $token")
    }
}
