/*
 * Holds one conversation's state and runs two background jobs. loadLiveStatus builds a request URL
 * through a class resolved by reflection, fetches it, stores isLive and sessionId, then runs the
 * optional callback. sendMessage posts the new message to messages, attaches it to the send-button
 * action and runs that action as a flow: results go to sentMessages, failures go to errors.
 */
package o

import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import common.ServiceLocator
import java.util.UUID
import kotlin.math.sign
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

open class ConversationViewModel(
    private val doc: MessageNavDoc,
    private val conversationId: String,
    val config: MessagesRepository = ServiceLocator.messagesRepository(),
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModelBase() {

    class ParseFactory(
        private val doc: MessageNavDoc,
        private val conversationId: String
    ) : ViewModelCreator.Factory {

        /**
         * Each factory built this way gives its model a fresh random conversation id.
         */
        constructor(doc: MessageNavDoc) : this(doc, UUID.randomUUID().toString())

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModelBase> create(c: Class<T>): T {
            return ConversationViewModel(doc, conversationId) as T
        }
    }

    /**
     * Read through config on every access, so it follows the repository's current event.
     */
    private val prireRoEvent: PrireRoEvent
        get() = config.event

    /**
     * These keep their defaults until a successful live-status fetch overwrites them.
     */
    var isLive: Boolean = false
    var sessionId: String? = null


    private val brandNewKey = "brand_new"
    private val versionKey = "version"
    private val rootKey = "root"

    val voidDelegate = LiveEvent<Void>()
    val errors = LiveEvent<Throwable>()
    val messages = LiveEvent<Map<String, Any?>>()
    val sentMessages = LiveEvent<Map<String, Any?>>()

    fun loadLiveStatus(function: (() -> Unit)? = null) {
        ViewModelScopes.scope(this).launch(dispatcher) {
            val nodeUrl = prireRoEvent.nodeUrl
            val eid = prireRoEvent.eid
            // The request URL is built by a helper class resolved at runtime.
            val url = try {
                val classIndex = (ViewConfiguration.getWindowTouchSlop() shr 8) + 32
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (ClassResolver.resolve(
                    classIndex,
                    (elapsedCpuTime.sign - 1).toChar(),
                    ExpandableListView.getPackedPositionType(0L)
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, conversationId) as String
            } catch (e: Throwable) {
                // Rethrows the wrapped cause, such as the invoked method's own exception, so the
                // coroutine fails with the underlying error.
                throw e.cause ?: e
            }
            // Only a Success updates state, and missing keys fall back to false and null. The
            // callback runs after any non-throwing fetch.
            val result = MessagesRepository.fetch(config, url)
            if (result is NetworkResult.Success<*>) {
                val liveData = result.data as Map<*, *>
                isLive = liveData["is_live"] as? Boolean ?: false
                sessionId = liveData["session_id"] as? String
            }
            function?.invoke()
        }
    }


    fun sendMessage(
        body: String,
        participants: Map<String, String>,
        previousId: String = rootKey
    ) {
        // An empty body sends and posts nothing.
        if (TextUtils.isEmpty(body)) {
            return
        }

        ViewModelScopes.scope(this).launch {
            val message = Subscription(conversationId, body, participants, previousId)
            // Posted before sending, so observers see the message even if the send fails.
            messages.post(message)

            val sendButton = doc.actions.sendButton
            // This replaces any params left on the shared action. brand_new is true only when
            // previousId is "root".
            sendButton.params = mutableMapOf(
                "message" to message,
                brandNewKey to (previousId == rootKey),
                versionKey to 4
            )

            // This coroutine does not use the injected dispatcher. An upstream error is posted to
            // errors and ends the flow.
            executor
                .executeAppScriptFlow<Map<String, Any>>(sendButton)
                .catch { SendErrorHandler(this@ConversationViewModel).handle(it) }
                .collect(MessageCollector(this@ConversationViewModel))
        }
    }

    companion object {

        @JvmStatic
        fun Subscription(
            conversationId: String,
            body: String,
            participants: Map<String, String>,
            previousId: String
        ): Map<String, Any> {
            // A new random _id is made per call, so resending the same text gives distinct ids.
            return mutableMapOf(
                "_id" to UUID.randomUUID().toString(),
                "body" to body,
                "conversation_id" to conversationId,
                "participants" to participants,
                "previous_message_id" to previousId,
            )
        }
    }


    /**
     * Holds a code and a label kept in uri; the private constructor leaves 0 and null.
     */
    class Entry {
        private constructor()

        constructor(code: Int, label: String) {
            this.code = code
            uri = label
        }

        var code: Int = 0
        var uri: String? = null


    }
}
