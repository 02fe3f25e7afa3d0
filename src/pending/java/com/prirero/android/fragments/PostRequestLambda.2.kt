/*
 * Runs a POST through the given client when invoked, emits nothing to the collector, and logs
 * failures instead of rethrowing them.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import common.ErrorLogger
import common.HttpClient

/**
 * Sends a POST request and logs any failure instead of propagating it.
 **/
internal class PostRequestLambda(private val client: HttpClient, private val url: String, private val params: Map<String, Any>,
                                 private val body: Map<String, Any>, private val retry: Boolean) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        try {
            // The response is discarded; the arguments are positional: params, body, retry.
            client.request("POST", url, params, body, retry)
        } catch (e: Exception) {
            // The error is only logged, so the invoking flow completes normally.
            ErrorLogger.logError(e)
        }
    }

}
