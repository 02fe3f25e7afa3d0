/*
 * Sends a GET request through the given client. Any Exception is reported and swallowed, and
 * nothing is returned.
 */
package com.prirero.android.fragments

import common.ApiClient
import common.ErrorReporter

suspend fun loadMoreGet(
    client: ApiClient,
    url: String,
    query: Map<String, Any?>,
    escape: Boolean
) {
    try {
        client.request("GET", url, headers = query, cache = escape)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
