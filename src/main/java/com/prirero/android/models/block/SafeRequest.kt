/*
 * Sends a GET to the endpoint with the given headers and cache flag and ignores the response. Any
 * Exception is passed to ErrorReporter instead of reaching the caller.
 */
package com.prirero.android.models.block

import core.ApiClient
import core.ErrorReporter

internal class SafeRequest(
    private val cntl: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<*, *>,
    private val cache: Boolean,
) {
    suspend fun execute() {
        try {
            cntl.request(
                method = "GET",
                endpoint = endpoint,
                headers = additionalHeaders,
                cache = cache
            )
        } catch (x: Exception) {
            // request failures are only reported
            ErrorReporter.report(x)
        }
    }
}
