package com.prirero.android.fragments

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient
import common.ErrorLogger

class GetRequestLambda(
    private val client: ApiClient,
    private val url: String,
    private val body: Map<String, Any?>,
    private val secure: Boolean,
) {
    // The collector is not emitted to; the request runs only for its side effect.
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // Only body and secure are passed, and failures other than cancellation are logged, never
        // rethrown to the collector.
        try {
            client.request("GET", url, params = body, cache = secure)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
