/*
 * Serializes the payload's response with the repository's shared mapper. A null payload, a missing
 * key or a null value returns null.
 */
package o

// Serializes the payload's "response"; row lists are converted before writing the JSON string
private class RowsToJsonLambda(
    private val payload: Map<String, Any?>?,
    private val repository: LiveStreamRepository
) {

    fun run(): String? {
        val response = payload?.get("response") ?: return null

        var parsedResponse: Any? = response
        // For a map, only its rows list is serialized and the other keys are dropped; if rows is
        // missing or not a list, the map is written as is.
        if (response is Map<*, *>) {
            val rows = response["rows"]
            if (rows is List<*>) {
                parsedResponse = LiveStreamRepository.convertRows(rows)
            }
        } else if (response is List<*>) {
            parsedResponse = LiveStreamRepository.convertRows(response)
        }

        return LiveStreamRepository.mapper.objectMapper().writeValueAsString(parsedResponse)
    }
}
