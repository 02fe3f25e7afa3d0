/*
 * Rebroadcasts in-app notification content locally: write takes the payload's name and data map,
 * wraps them in an InAppNotificationIntent and sends it through BroadcastManager on the
 * application context.
 */
package o

import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import common.MainApplication

class InAppNotificationHandler(notificationContent: InAppNotificationContent) :
    NotificationHandler<InAppNotificationContent.InAppNotificationData>(notificationContent) {

    override fun write() {
        val data = content.data
        val intent = InAppNotificationIntent(data.notificationName, data.notificationData as HashMap<String, Any>)
        BroadcastManager.getInstance(MainApplication.context).sendBroadcast(intent)
    }
}
