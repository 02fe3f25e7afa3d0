/*
 * Issues a GET request to the endpoint and discards its result; any Exception goes to the error
 * reporter rather than propagating.
 */
package com.prirero.android.models.ds

import core.Api
import core.ErrorReporter

@Suppress("NAME_SHADOWING")
private suspend inline fun reloadLoad5(
        cntl: Api,
        endpoint: String,
        additionalHeaders: Map<String, String>?,
        cache: Boolean
) {
    try {
        cntl.request("GET", endpoint, headers = additionalHeaders, cache = cache)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
