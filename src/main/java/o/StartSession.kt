/*
 * Gets a video session id, either from the caller or by requesting one and recording it against
 * the conversation through an app script, and then requests that session's configuration. If the
 * response holds a videoSessionConfig map, the embedded URL settings, conversation id and session
 * id are stored on the presenter. Fragment arguments built from the token, API key and config
 * session id are then passed to onReady. A non-success response or a missing config map ends the
 * function without calling onReady.
 */
package o

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.ExpandableListView
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment

internal suspend fun VideoCallPresenter.startSession(
    sessionIdInput: String?,
    conversationId: String,
    onReady: (Bundle) -> Unit,
) {
    val event = state.event
    // A null or empty input counts as absent, so a new id is requested.
    val sessionId = (if (!sessionIdInput.isNullOrEmpty()) sessionIdInput else {
        // The request path is built by a class resolved at runtime
        val path = try {
            (ClassResolver.resolve(
                31 - TextUtils.lastIndexOf("", '0', 0, 0),
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                Color.red(0),
            ) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid) as String
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown by the invoked method, so the underlying cause is
            // rethrown when there is one.
            throw e.cause ?: e
        }
        (state.request(path) as? NetworkResult.Success<*>)?.let { result ->
            val id = (result.data as Map<*, *>)["sessionId"] as String
            // The new id is linked to conversationId through the app script before it is used.
            appScripts.executeAppScript(
                "chats/add-session-id",
                mapOf(
                    "session_id" to id,
                    "conversation_id" to conversationId,
                ),
            )
            id
        } ?: return
    }) ?: return

    val configPath = try {
        val uptimeMillis = SystemClock.uptimeMillis()
        (ClassResolver.resolve(
            TextUtils.indexOf("", "") + 32,
            KeyEvent.normalizeMetaState(0).toChar(),
            uptimeMillis.compareTo(0L) - 1,
        ) as Class<*>)
            .getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
            .invoke(null, event.nodeUrl, event.eid) as String
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
    val configResult = state.request(
        configPath,
        mapOf("sessionId" to sessionId, "videoCallId" to sessionId),
    )
    if (configResult is NetworkResult.Success<*>) {
        val data = configResult.data as Map<*, *>
        (data["videoSessionConfig"] as? Map<*, *>)?.let { config ->
            val token = "${data["token"]}"
            val apiKey = "${config["apiKey"]}"
            val sessionConfigId = "${config["sessionId"]}"
            // A missing or non-boolean flag falls back to false.
            embeddedUrlFlag = (data["embedded_url_enabled"] as? Boolean) ?: false
            embeddedUrl = data["embedded_url"] as? String
            val args = VideoCallFragment.videoCallArgs(token, apiKey, sessionConfigId)
            this.conversationId = conversationId
            savedSessionId = sessionId
            onReady(args)
        }
    }
}
