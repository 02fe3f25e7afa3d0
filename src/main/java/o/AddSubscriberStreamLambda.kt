/*
 * Parses a subscriber's connection data with Jackson into a string map, keeps its id and name as a
 * pair in the manager's subscriberStreams flow, and returns that pair.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.opentok.android.Subscriber
import com.prirero.android.utils.ObjectMapperFactory

// Resolves the id and name carried in the subscriber's connection data, caching them per subscriber.
class AddSubscriberStreamLambda(
    private val subscriber: Subscriber,
    private val manager: VideoCallManager
) {

    suspend operator fun invoke(): Pair<String, String> {
        val stream = subscriber.stream
        val flow = manager.subscriberStreams
        // Parsing happens only when the map has no entry for this subscriber; otherwise the stored
        // pair is returned unchanged.
        if (!flow.value.containsKey(subscriber)) {
            val streamData = ObjectMapperFactory
                .objectMapper()
                .readValue(stream.connection.data, StreamDataType())
            val temp = flow.value.toMutableMap()
            // Absent keys become empty strings.
            temp[subscriber] = Pair(streamData["id"] ?: "", streamData["name"] ?: "")
            flow.emit(temp)
        }
        return flow.value[subscriber]!!
    }

    private class StreamDataType : TypeReference<Map<String, String>>()
}
