package com.prirero.android.fragments

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import common.ErrorLogger
import common.HttpClient

/**
 * Sends a GET request and logs any failure instead of propagating it.
 **/
internal class GetRequestLambda(private val client: HttpClient, private val url: String, private val params: Map<String, Any>,
                                private val retry: Boolean) {

    /**
     * Nothing is emitted to the collector. Any response is dropped and exceptions other than
     * cancellation are logged, not rethrown.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        try {
            client.request("GET", url, params = params, retry = retry)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

}
