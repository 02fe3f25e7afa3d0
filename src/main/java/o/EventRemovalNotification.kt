/*
 * Handles a pushed event removal. write needs both an event id and a person id. It then deletes
 * the matching stored event, if one is found, on the application scope's IO dispatcher. After that
 * it shows the push's removal message when there is one.
 */
package o

import app.AppServices
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.services.gcm.content.EventRemovalContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * An event was removed for this person: the event leaves this device and the removal's message is
 * shown.
 */
class EventRemovalNotification(notificationContent: EventRemovalContent) :
    NotificationHandler<EventRemovalContent.EventRemovalData>(notificationContent) {

    override fun write() {
        val content = this.content
        val eid = content.eventId
        val pid = content.personId
        // A push missing either id is logged and dropped, so nothing is deleted or shown.
        if (eid == null || pid == null) {
            AppLog.warn("Malformed event removal push: $content")
            return
        }
        AppServices.applicationScope.launch(Dispatchers.IO) {
            AppServices.apiRepository.findEvent(eid, pid)?.let { AppServices.apiRepository.deleteEvent(it.appEIDPID) }
            // The message is shown even when no stored event matched.
            content.data?.postRemovalMessage?.let {
                NotificationHelper.Holder.getInstance().showNotification(null, it, null, null)
            }
        }
    }
}
