/*
 * Handles a chat message push: it checks the payload, then lets an app script handle the message
 * or falls back to a system notification. handle() launches one coroutine in scope(). Inside it,
 * handleNewMessage runs first and throws on bad data or a missing event, so the later steps run
 * only for a known event. After logging, the script decision runs on the dispatcher. It either
 * broadcasts the message locally or POSTs it and reads back a boolean. When that result is false,
 * showNotification is called.
 */
package o

import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.room.withTransaction
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The dispatcher runs the blocking script and HTTP work; the public constructor supplies
 * Dispatchers.IO.
 */
class ChatMessagePushHandler private constructor(

    content: DisplayMessageContent,
    val dispatcher: CoroutineDispatcher

) : PushHandler<DisplayMessageContent.MessageData>(content)
{
    /**
     * When handleMessageJsInfo.path equals this value, the message is delivered by a local
     * broadcast and no HTTP call is made.
     */
    private val `path`: String = "chats/handle-new-message-from-push"

    constructor(content: DisplayMessageContent)
            : this(content, Dispatchers.IO)

    override fun handle() {
        scope().launch(exceptionHandler()) {

            handleNewMessage(this@ChatMessagePushHandler)

            logReceived(this@ChatMessagePushHandler)

            // True means the message counts as handled and no notification is shown.
            val isHandledJs = withContext(dispatcher) {
                val messageData = content.data
                val handleMessageJsInfo = messageData.handleMessageJsInfo

                // With app scripts unavailable or no handle-message info, the result is false,
                // which leads to the notification.
                if (!AppScriptsAvailability.isAvailable() || handleMessageJsInfo == null) {
                    return@withContext false
                }
                val actionAllowed = provideEventAccessChecker().canHandle(
                    content.eventId, content.personId
                )
                if (!actionAllowed) {
                    return@withContext false
                }
                if (path == handleMessageJsInfo.path) {
                    val messageJson = ObjectMapperFactory.getObjectMapper().writeValueAsString(messageData)
                    val intent = Intent("notify_or_reload_conversation")
                        .putExtra("message_info", messageJson)

                    provideLocalBroadcaster().broadcast(intent)

                    return@withContext true
                }

                // The URL comes from a method looked up and invoked by reflection with the event's
                // nodeUrl, its eid and the script path. The body is the resolved params written as
                // JSON.
                fun buildRequest(): Request {
                    val event = provideEventManager().currentEvent
                    // The URL builder class is resolved at runtime; failures are unwrapped to their cause
                    val rawUrl = try {
                        (ClassResolver.resolve(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 32,
                            (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar(),
                            KeyEvent.getDeadChar(0, 0)
                        ) as Class<*>)
                            .getMethod(
                                "RemoteActionCompatParcelizer",
                                String::class.java, String::class.java, String::class.java
                            )
                            .invoke(null, event.nodeUrl, event.eid, handleMessageJsInfo.path) as String
                    } catch (e: Throwable) {
                        // Reflective invoke wraps the method's own exception in
                        // InvocationTargetException, so the cause is rethrown instead.
                        throw e.cause ?: e
                    }

                    val body = provideEventManager().resolveParams(handleMessageJsInfo.params ?: emptyMap()).let {
                        ObjectMapperFactory.getObjectMapper().writeValueAsString(it)
                            .toRequestBody()
                    }
                    return Request.Builder()
                        .url(rawUrl)
                        .post(body)
                        .build()
                }

                // Any failure, whether network, non-success status or unparsable body, is logged.
                // The result then becomes lacksJsInfo. For example, a failed call with
                // notificationJsInfo null returns true, so no notification is attempted with
                // incomplete data.
                return@withContext try {
                    val response = provideOkHttpClient().newCall(buildRequest()).execute()
                    val responseBody = response.body
                    // use closes the response even when the branch below throws.
                    val isHandled = response.use {
                        if (response.isSuccessful && responseBody != null) {
                            // The server's JSON boolean decides whether the message was handled.
                            ObjectMapperFactory.getObjectMapper().readValue(responseBody.byteStream(), object : TypeReference<Boolean>() {})
                        } else {
                            // A failed status or missing body is treated as an error so that it
                            // reaches the catch below.
                            throw java.lang.IllegalStateException()
                        }
                    }
                    isHandled
                } catch (t: Throwable) {
                    AppLog.error(t, "Unable to handle-message js: ${handleMessageJsInfo.path}")

                    lacksJsInfo(messageData)
                }
            }

            if (!isHandledJs) {
                showNotification()
            }
        }
    }

    /**
     * The cast throws ClassCastException if content is not a TargetEventInfo.
     */
    fun showNotification() {
        val messageData = content.data
        NotificationHelper.Holder.getInstance().showNotification(
            messageData.notificationId,
            messageData.message,
            messageData.notificationJsInfo,
            content as TargetEventInfo
        )
    }

    companion object {

        /**
         * Any exception thrown here ends the launched block before logging or notification.
         */
        internal suspend fun handleNewMessage(handler: ChatMessagePushHandler) {
            val msgData = handler.content.data
                ?: throw java.lang.IllegalArgumentException("Got app scripts push without the data: ${handler.content}")

            val eid = handler.content.eventId
            val pid = handler.content.personId
            // The message counts as notifiable only when both notificationJsInfo and message are
            // present.
            val isNotificationJsInfoMissing = msgData.notificationJsInfo == null || msgData.message == null
            val isHandleMessageJsInfoMissing = msgData.handleMessageJsInfo == null

            // The payload is rejected only when both kinds of info are missing. For example, a
            // message with text but only handleMessageJsInfo still passes.
            if (
                eid == null ||
                pid == null ||
                (isNotificationJsInfoMissing && isHandleMessageJsInfoMissing)
            ) {
                throw java.lang.IllegalArgumentException("Malformed push app scripts data: ${handler.content}")
            }

            val eventManager = handler.eventManager
            // The lookup runs inside a Room transaction, and a null result is turned into an
            // exception.
            eventManager.database.withTransaction { eventManager.findEvent(eid, pid) }.also {
                if (it == null) {
                    throw RuntimeException("No event found for given eid/pid: $eid/$pid")
                }
            }
        }

        internal fun lacksJsInfo(data: DisplayMessageContent.MessageData): Boolean =
            data.notificationJsInfo == null || data.message == null

        internal fun logReceived(handler: ChatMessagePushHandler) {
            AppLog.debug("Recieved message for: ${handler.content.eventId} / ${handler.content.personId}, id: ${handler.content.data.notificationId}")
        }

    }
}
