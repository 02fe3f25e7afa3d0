/*
 * Sends a DELETE to the stream's stop-watching URL, and nothing is caught or returned, so
 * exceptions reach the caller.
 */
package o

class StopWatchingLambda(private val source: EventRemoteDataSource, private val streamId: String) {
    suspend operator fun invoke() {
        val event = source.event
        val nodeUrl = event.nodeUrl
        val url = nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/stop-watching", event.eid, streamId)
        source.api.delete(url)
    }
}
