package com.prirero.android.fragments

import common.DataSourceClient
import common.ErrorLogger
import kotlinx.coroutines.CancellationException

suspend fun getLoad(
    loader: DataSourceClient,
    type: String,
    loadData: Map<String, Any?>,
    noLoadingState: Boolean
) {
    // Failures other than cancellation are only logged, not rethrown, so this returns normally
    // even when the request throws.
    try {
        // The third request argument is left at its default value.
        loader.request(
            "GET",
            type,
            headers = loadData,
            cache = noLoadingState
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}
