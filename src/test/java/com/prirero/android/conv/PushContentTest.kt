package com.prirero.android.conv

import com.prirero.android.services.gcm.NotificationType
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import o.NotificationHandler.NotificationContentParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A push's json_content becomes the content class its notification_type names (MessagingService casts on it). */
@RunWith(RobolectricTestRunner::class)
class PushContentTest {
    private fun parse(type: String?, data: String) = NotificationContentParser.parse(
        """{${type?.let { "\"notification_type\":\"$it\"," } ?: ""}"eid":"e1","pid":"p1","data":$data}""")

    @Test
    fun eachNotificationTypeParsesToItsContentWithTargetAndData() {
        val removal = parse("event_removal", """{"message":{"title":"Bye","body":"Event removed"}}""") as EventRemovalContent
        assertEquals(NotificationType.EVEN_REMOVAL, removal.notificationType)
        assertEquals("Event removed", removal.data.postRemovalMessage.body)
        assertEquals("e1" to "p1", removal.eventId to removal.personId)

        val live = parse("live_app_script", """{"app_script":{"path":"polls/open","params":{"id":3}},"message":{"title":"Live"}}""") as LiveAppScriptContent
        assertEquals(NotificationType.LIVE_APP_SCRIPT, live.notificationType)
        assertEquals("polls/open", live.data.appScriptInfo.path)
        assertEquals("Live", live.data.nonActiveEventMessage.title)

        val chat = parse("display_notification", """{"notification_id":"c9","message":{"title":"Ann","body":"Hi"},"handle_message_js":{"path":"chats/handle-new-message-from-push"}}""") as DisplayMessageContent
        assertEquals(NotificationType.DISPLAY_NOTIFICATION, chat.notificationType)
        assertEquals("Hi", chat.data.message.body)
        assertEquals("chats/handle-new-message-from-push", chat.data.handleMessageJsInfo.path)

        val inApp = parse("in_app_notification", """{"notification_name":"conversation_update","notification_data":{"k":"v"}}""") as InAppNotificationContent
        assertEquals(NotificationType.IN_APP_NOTIFICATION, inApp.notificationType)
        assertEquals(mapOf("k" to "v"), inApp.data.notificationData)

        val unknown = parse("somethingelse", "{}")
        assertTrue(unknown is UndefinedNotificationContent)
        assertEquals(NotificationType.UNDEFINED, unknown.notificationType)
        assertTrue(parse(null, "{}") is UndefinedNotificationContent)
    }
}
