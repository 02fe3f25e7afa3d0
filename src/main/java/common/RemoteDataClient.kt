package common

/**
 * The list screen's requests, in the form it calls them: [ApiClient] with a POST's body and a GET's
 * query parameters; a forced refresh skips the cached answer.
 */
class RemoteDataClient(private val client: ApiClient = ApiClient.shared) {
    suspend fun request(method: String, url: String, data: Map<*, *>? = null, qParams: Map<*, *>? = null, forceRefresh: Boolean = false): String =
        client.request(method, url, if (method == "GET") qParams else data, null, !forceRefresh)

    companion object {
        @JvmStatic
        fun mapper() = ApiClient.mapper()
    }
}
