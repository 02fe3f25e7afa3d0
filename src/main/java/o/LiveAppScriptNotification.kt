/*
 * Handles a live app-script push. write checks the payload, then on the IO dispatcher either runs
 * the script at once or stores it and posts a high-priority notification. Stored scripts are kept
 * as JSON in encrypted preferences under the event's appEIDPID key, and runStored reads, executes
 * and removes that entry. The notification id comes from the event and person ids, so the listener
 * registered with TokenBuffer can run the stored script and cancel that same notification when the
 * event becomes active.
 */
package o

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory

import java.util.Arrays

import app.AppServices
import common.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveAppScriptNotification(notificationContent: LiveAppScriptContent) :
    NotificationHandler<LiveAppScriptContent.LiveAppScriptsData>(notificationContent) {

    override fun write() {
        val content = this.content
        val notificationHelper = NotificationHelper.Holder.getInstance()

        // A missing data block and missing fields are logged separately; in both cases the push is
        // dropped and nothing is posted.
        if (content.data == null) {
            AppLog.warn("Got app scripts push without the data: $content")
            return
        }

        val eid = content.eventId
        val pid = content.personId
        val data = content.data?.nonActiveEventMessage
        val appScriptInfo = content.data?.appScriptInfo

        if (eid == null || pid == null || appScriptInfo == null || data == null) {
            AppLog.warn("Malformed push app scripts data: $content")
            return
        }

        // The lookup and storage below run in the application-wide scope on the IO dispatcher, not
        // on the caller's thread.
        AppServices.applicationScope.launch(Dispatchers.IO) {
            val event: PrireRoEvent
            // When live is enabled and TokenBuffer.write returns true for eid and pid, the script
            // runs right away and nothing is stored or posted.
            if (FeatureFlags.isLiveEnabled && TokenBuffer.write(eid, pid)) {
                NotificationHelper.executeScript(appScriptInfo, null, null)
                return@launch
            }

            // A failed lookup throws inside the coroutine, so nothing is saved or shown for that
            // push.
            event = AppServices.apiRepository.findEvent(eid, pid)
                ?: throw RuntimeException("No event found for given eid/pid: $eid/$pid")

            LiveAppScriptNotification.save(event, appScriptInfo)
            val title = data.title
            val body = data.body

            val eventInfo: TargetEventInfo = content
            val bundle = Bundle()
            bundle.putString("event_id", eventInfo.eventId)
            bundle.putString("person_id", eventInfo.personId)
            bundle.putBoolean("live_interactivity", true)

            val notification = NotificationHelper.buildNotification(NotificationHelper.Priority.HIGH, title, body, bundle).build()

            // Arrays.hashCode over [eventId, personId] is 961 + 31*h(eventId) + h(personId), with
            // 0 for a null entry; the same expression in the listener cancels exactly this
            // notification.
            NotificationHelper.postNotification(Arrays.hashCode(arrayOf(content.eventId, content.personId)), notification)
            // The listener runs the stored script before cancelling, so the saved JSON is used up
            // when the event becomes active.
            TokenBuffer.register(event, object : TokenBuffer.Listener {
                override fun onEventActive(event: PrireRoEvent) {
                    runStored(event)
                    val notificationManager = MainApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(Arrays.hashCode(arrayOf(content.eventId, content.personId)))
                }
            })
        }
    }

    companion object {

        /**
         * Stores the script while the event is not active yet.
         * It is executed once the event with the given id becomes active.
         */
        private fun save(event: PrireRoEvent, appScriptInfo: AppScriptInfo) {
            val mapper = ObjectMapperFactory.create()
            val json = mapper.writeValueAsString(appScriptInfo)

            val preferences = AppServices.encryptedPrefs("legal_encrypted_shared_prefs")
            val editor = preferences.edit()
            // Writing under appEIDPID replaces any script already stored for the same event; apply
            // persists asynchronously.
            editor.putString(event.appEIDPID, json)
            editor.apply()
        }

        /**
         * Executes the script stored for the event, if any, and removes it.
         */
        @JvmStatic
        fun runStored(event: PrireRoEvent) {
            val preferences = AppServices.encryptedPrefs("legal_encrypted_shared_prefs")

            val jsonAppScriptInfo = preferences.getString(event.appEIDPID, null)
            // No stored entry means there is nothing to run.
            if (jsonAppScriptInfo == null) return

            val mapper = ObjectMapperFactory.create()
            val appScriptInfo = mapper.readValue<AppScriptInfo>(jsonAppScriptInfo, object : TypeReference<AppScriptInfo>() {})
            AppServices.appScriptsExecutor.executeAppScript(appScriptInfo)

            // The entry is removed only after executeAppScript returns, so a script that throws
            // stays stored.
            val editor = preferences.edit()
            editor.remove(event.appEIDPID)
            editor.apply()
        }
    }
}
