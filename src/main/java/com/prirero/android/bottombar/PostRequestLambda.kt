/*
 * Sends one POST through the ApiClient with flag as the cache option, discards the response, and
 * logs any Exception the request throws instead of rethrowing it.
 */
package com.prirero.android.bottombar

import common.ApiClient
import common.Logs

class PostRequestLambda(
    private val client: ApiClient,
    private val url: String,
    private val body: Map<String, Any?>,
    private val params: Map<String, Any?>,
    private val flag: Boolean
) {

    suspend fun invoke() {
        try {
            client.request(
                method = "POST",
                endpoint = url,
                headers = params,
                params = body,
                cache = flag
            )
        } catch (e: Exception) {
            Logs.error(e)
        }
    }
}
