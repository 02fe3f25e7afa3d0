/*
 * Tears down in a fixed order: clear the conversation id, drop queues and listeners, unsubscribe
 * each subscriber, unpublish the publisher, call the backend script, then null the session state
 * and emit an empty participant list and a null status.
 */
package o

// Tears down the current session and ends or leaves the call through an app script.
class CleanupCoroutine(private val manager: VideoCallManager) {

    suspend operator fun invoke() {
        val conversationId = manager.conversationId
        manager.conversationId = null
        // Without a session nothing else runs, though the conversation id is already cleared.
        val session = manager.session ?: return

        manager.streamQueue.clear()
        manager.subscriberQueue.clear()
        session.setSignalListener(null)
        session.setSessionListener(null)

        manager.subscribers.value.forEach { subscriber ->
            subscriber.onPause()
            subscriber.setSubscriberListener(null)
            session.unsubscribe(subscriber)
        }

        manager.subscriberStreams.value.clear()

        manager.publisher.value?.let { publisher ->
            publisher.onPause()
            session.unpublish(publisher)
        }
        // A null or empty id means no script runs.
        if (!conversationId.isNullOrEmpty()) {
            val pathAndBody = mapOf("conversation_id" to (conversationId ?: "")).run {
                // With no participants listed the call is stopped; otherwise it is parted.
                val appScriptCallPath = if (manager.participants.value.isEmpty()) {
                    "chats/stop-video-call"
                } else {
                    "chats/part-video-call"
                }
                appScriptCallPath to this
            }
            manager.appScriptsExecutor.executeAppScript(
                pathAndBody.first,
                pathAndBody.second
            )
        }
        manager.streamListener = null
        manager.executor = null
        manager.session = null
        manager.participants.emit(emptyList())
        manager.statusFlow.emit(null)
    }
}
