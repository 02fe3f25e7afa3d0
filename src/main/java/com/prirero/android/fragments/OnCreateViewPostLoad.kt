package com.prirero.android.fragments

import common.DataSourceClient
import common.ErrorLogger
import kotlinx.coroutines.CancellationException

suspend fun postLoad(
    client: DataSourceClient,
    type: String,
    loadData: Map<String, Any?>,
    extraData: Map<String, Any?>,
    noLoadingState: Boolean
) {
    // Any Exception but a cancellation is logged and not rethrown, so callers never see whether
    // the POST failed.
    try {
        client.request(
            "POST",
            type,
            loadData,
            extraData,
            noLoadingState
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}
