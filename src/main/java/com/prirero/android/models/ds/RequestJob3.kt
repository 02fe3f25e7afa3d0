/*
 * Sends a GET request through ApiClient and discards the response; the invoke operator lets
 * callers run an instance like a suspend function.
 */
package com.prirero.android.models.ds

import common.ApiClient
import common.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException

class RequestJob3(private val client: ApiClient, private val endpoint: String, private val additionalHeaders: Map<String, String>, private val cache: Boolean) {
    suspend operator fun invoke() {
        try {
            client.request(
                    method = "GET",
                    endpoint = endpoint,
                    headers = additionalHeaders,
                    cache = cache
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being swallowed by
            // the generic catch below.
            throw e
        } catch (e: Exception) {
            // Other failures are only logged, so the caller gets neither a result nor an error.
            ErrorLogger.log(e)
        }
    }
}
