/*
 * Sends a POST request with data and headers through the client. Any Exception is reported and
 * swallowed, and nothing is returned.
 */
package com.prirero.android.fragments

import common.ApiClient
import common.ErrorReporter

suspend fun loadBlocksPost(
    client: ApiClient,
    url: String,
    data: Map<String, Any?>,
    headers: Map<String, Any?>,
    isXForm: Boolean
) {
    try {
        client.request("POST", url, data, headers, isXForm)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
