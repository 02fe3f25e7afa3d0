/*
 * Each test builds a RemoteMessage with a data map and hands it to a freshly created
 * MessagingService through onMessageReceived. It then waits for the effect: a posted notification,
 * a broadcast, a database change or a backend request. Each test instance starts a BackendServer
 * on a free port, points the API base-URL property at it, and stop shuts it down after the test.
 * Work started by a push may finish on other threads, so idleUntil alternates draining the main
 * looper with short sleeps. storeEvent saves event e1/p1 first where the push must find that event
 * on the device.
 */
package com.prirero.android.conv

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.AppServices
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.BroadcastManager
import o.MessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push messages as the host delivers them to the app's messaging service (the manifest's Firebase
 * entry), one of each family: a chat message shows its notification, whose tap runs its script in
 * the app; an event removal takes the event off the device and shows its message; a live script
 * for an event that is not open is kept and shown; an in-app notification is broadcast to the
 * screens; an unknown one shows nothing; one without typed content runs its events in the app.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    /**
     * Port 0 lets the server take a free port; the property is set while the test instance is
     * built, before any test body creates a client.
     */
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun stop() = server.stop()

    /**
     * Every push targets e1/p1, the same event storeEvent saves, wrapped in the json_content
     * envelope.
     */
    private fun push(type: String, data: String) = deliver(mapOf("json_content" to
        """{"notification_type":"$type","event_id":"e1","person_id":"p1","data":$data}"""))

    private fun deliver(data: Map<String, String>) {
        // The builder needs a destination, but only the data map is read by the service here.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build()
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(message)
    }

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 s, and it returns as
     * soon as the condition holds; a last check then fails with "timed out".
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * appEIDPID e1p1 is the key under which the live-script test reads the kept script back.
     */
    private fun storeEvent() = runBlocking {
        AppServices.apiRepository.saveEvent(PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1p1"))
    }

    @Test
    fun aChatMessageShowsItsNotificationAndItsTapRunsItsScript() {
        storeEvent()
        push("display_notification", """{"notification_id":"c9","message":{"title":"Ann","body":"Hi"},
            "notification_js":{"path":"conversations/open","params":{"id":"c9"}}}""")
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Ann", shadowOf(notification).contentTitle)
        assertEquals("Hi", shadowOf(notification).contentText)

        val tap = shadowOf(notification.contentIntent).savedIntent
        // Launching the activity with the tap intent plays the user's tap.
        Robolectric.buildActivity(PrireRoActivity::class.java, tap).setup()
        // runCatching turns a failing GET into null, so idleUntil keeps waiting until the script
        // has posted to conversations/open.
        val posted = { runCatching { runBlocking { ApiClient().request("GET", "conversations/open") } }.getOrNull() }
        idleUntil { posted() != null }
        // The posted body must carry the script's params (id c9) and a message_info field.
        assertTrue(posted()!!.contains("\"id\":\"c9\""))
        assertTrue(posted()!!.contains("\"message_info\""))
    }

    @Test
    fun anEventRemovalTakesTheEventOffAndShowsItsMessage() {
        storeEvent()
        push("event_removal", """{"message":{"title":"Bye","body":"Event removed"}}""")
        idleUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("Event removed", shadowOf(notifications.allNotifications.single()).contentText)
        // findEvent returning null shows the event row was deleted from the local store.
        assertNull(runBlocking { AppServices.apiRepository.findEvent("e1", "p1") })
    }

    @Test
    fun aLiveScriptForAClosedEventIsKeptAndShown() {
        storeEvent()
        push("live_app_script", """{"app_script":{"path":"polls/open","params":{"id":3}},"message":{"title":"Live","body":"A poll started"}}""")
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("A poll started", shadowOf(notification).contentText)
        // The tap intent is flagged live_interactivity, separating it from ordinary notification
        // taps.
        assertTrue(shadowOf(notification.contentIntent).savedIntent.getBooleanExtra("live_interactivity", false))
        // The script is stored in the encrypted prefs under the event's appEIDPID.
        assertTrue(AppServices.encryptedPrefs("legal_encrypted_shared_prefs").getString("e1p1", "")!!.contains("polls/open"))
    }

    @Test
    fun anInAppNotificationIsBroadcastAndAnUnknownOneShowsNothing() {
        val received = mutableListOf<Intent>()
        // The receiver listens on the action named by notification_name.
        BroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter("conversation_update"))
        push("in_app_notification", """{"notification_name":"conversation_update","notification_data":{"k":"v"}}""")
        idleUntil { received.isNotEmpty() }
        // notification_data arrives as a HashMap under the Serializable extra "data".
        assertEquals(hashMapOf("k" to "v"), received.single().getSerializableExtra("data"))

        push("somethingelse", "{}")
        // Nothing is awaited for the unknown type, so one idle pass runs its main-thread work
        // before the count is read; the in-app push posted nothing either.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun aPushWithoutTypedContentRunsItsEventsInTheStartedApp() {
        // The activity is started first, so the events run in a started app.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val received = mutableListOf<Intent>()
        BroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter("agenda.reload").apply { addAction("chat.open") })
        deliver(mapOf("events" to """["prirero://postnotification?{\"name\":\"agenda.reload\",\"data\":{\"session\":\"42\"}}",
            "prirero://postnotification?{\"name\":\"chat.open\",\"data\":{\"id\":\"c9\"}}"]"""))
        // activities left by other tests may run the targets too
        val ran = { received.map { it.action to it.getSerializableExtra("data") }.toSet() }
        // ran() is a set, so repeated deliveries of the same action and data count once; waiting
        // for two entries waits for both distinct events.
        idleUntil { ran().size >= 2 }
        assertEquals(setOf("agenda.reload" to hashMapOf("session" to "42"), "chat.open" to hashMapOf("id" to "c9")), ran())
    }
}
