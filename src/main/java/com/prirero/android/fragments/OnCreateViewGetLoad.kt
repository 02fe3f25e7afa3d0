package com.prirero.android.fragments

import common.DataSourceClient
import common.ErrorLogger

suspend fun getLoad(
    loader: DataSourceClient,
    type: String,
    loadData: Map<String, Any?>,
    noLoadingState: Boolean
) {
    // Failures are only logged, not rethrown, so this returns normally even when the request
    // throws.
    try {
        // The third request argument is left at its default value.
        loader.request(
            "GET",
            type,
            headers = loadData,
            cache = noLoadingState
        )
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}
