/*
 * Starts a video call through app scripts and keeps the host's sessionsFlow in step with the
 * remote streams as session events arrive. startVideoCall needs a non-empty conversation id and an
 * event in the host's UI state. It posts to a script name obtained by reflection, reads is_live
 * from the reply, and then runs either the start script or the join script. Stream events add or
 * remove subscribers inside coroutines on host.scope, and onConnected hands the session to the
 * host's publisher start routine.
 */
package o

import android.graphics.PointF
import android.os.Process
import android.view.ViewConfiguration
import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import common.MainApplication
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Session lifecycle listener of the video call.
 * onStreamReceived -> subscribe + add to sessions flow
 * onStreamDropped -> destroy the matching subscriber + remove it from sessions flow
 */
class VideoSessionListener(
    private val host: VideoCallHost
) : Session.SessionListener {

    suspend fun startVideoCall() {
        // Returns without doing anything when the conversation id is null or empty.
        val conversationId = host.conversationId?.takeIf { it.isNotEmpty() } ?: return
        val event = host.uiState.event ?: return

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val requestConversationId = host.conversationId
        // The request path is built by a class that is resolved at runtime
        val scriptName = try {
            val gid = 31 - Process.getGidForName("")
            val length = PointF.length(0.0f, 0.0f)
            val sign = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
            (ClassDecoder.decode(gid, sign.toChar(), ViewConfiguration.getTouchSlop() shr 8) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, requestConversationId) as String
        } catch (e: Throwable) {
            // The reflective invoke wraps failures, so the underlying cause is rethrown when there
            // is one.
            throw e.cause ?: e
        }
        val arguments = mapOf(
            "conversation_id" to conversationId,
            "session_id" to (host.sessionId ?: "")
        )
        var join = AppScriptInfo("chats/start-video-call", arguments)
        var isLive = false
        val result = host.uiState.postAppScript(scriptName)
        if (result is NetworkResult.Success) {
            // The unchecked cast assumes the success payload is a map, and a missing or
            // non-Boolean is_live counts as false.
            val data = result.data as Map<*, *>
            isLive = data["is_live"] as? Boolean ?: false
        }
        // Join is chosen only when subscribers already exist and the server reports is_live. For
        // example, one subscriber with is_live false still runs the start script.
        if (host.sessionsFlow.value.isNotEmpty() && isLive) {
            join = AppScriptInfo("chats/join-video-call", mapOf("conversation_id" to conversationId))
        }
        host.appScriptContext.executeAppScript(join)
    }

    override fun onError(
        session: Session?,
        opentokError: OpentokError
    ) {
        DebugLog.log("onError: $opentokError")
    }

    override fun onStreamReceived(
        session: Session,
        stream: Stream
    ) {
        DebugLog.log("onStreamReceived: session - ${session.sessionId}, stream - ${stream.streamId}:${stream.streamVideoType}")
        host.scope.launch {
            val subscriber =
                Subscriber.Builder(
                    MainApplication.context,
                    stream
                ).build().apply {
                    // The subscriber is subscribed and given its listeners before it is added to
                    // the flow, so collectors only ever see a fully set-up subscriber.
                    session.subscribe(this)
                    setAudioLevelListener(host.audioLevelListener())
                    setStreamListener(host.streamListener())
                    setVideoListener(host.videoListener())
                }
            host.sessionsFlow.update {
                it + subscriber
            }
        }
    }

    override fun onStreamDropped(
        session: Session,
        stream: Stream
    ) {
        DebugLog.log("onStreamDropped: session - ${session.sessionId}, stream - ${stream.streamId}")
        host.scope.launch {
            // Matches by stream id and destroys the subscriber before removing it from the flow.
            // return@forEach only moves on to the next item, so every matching subscriber is
            // handled.
            host.sessionsFlow.value.forEach { subscriber ->
                if (subscriber.stream?.streamId == stream.streamId) {
                    subscriber.destroy()
                    host.sessionsFlow.update {
                        it - subscriber
                    }
                    return@forEach
                }
            }
        }
    }

    override fun onDisconnected(session: Session) {
        DebugLog.log("onDisconnected: ${session.sessionId}")
    }

    override fun onConnected(session: Session) {
        host.scope.launch {
            host.PublisherStartCoroutine(session, host, this@VideoSessionListener)
        }
    }
}
