package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient
import common.ErrorLogger

class PostRequestLambda(
    private val client: ApiClient,
    private val url: String,
    private val query: Map<String, Any?>,
    private val body: Map<String, Any?>,
    private val secure: Boolean,
) {
    // The collector is not emitted to; the request runs only for its side effect.
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // Any Exception is logged and swallowed, so the caller sees normal completion and no
        // error.
        try {
            client.request("POST", url, query, body, secure)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
