package com.prirero.android.bottombar

import common.ApiClient
import common.Logs
import kotlinx.coroutines.CancellationException

/**
 * Sends no body. Any Exception but a cancellation is logged and swallowed, and the response is discarded.
 */
class GetRequestLambda(
    private val client: ApiClient,
    private val url: String,
    private val params: Map<String, Any?>,
    private val flag: Boolean
) {

    suspend fun invoke() {
        try {
            client.request(
                method = "GET",
                endpoint = url,
                params = params,
                cache = flag
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logs.error(e)
        }
    }
}
