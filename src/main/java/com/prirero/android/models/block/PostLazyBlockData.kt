package com.prirero.android.models.block

import common.ApiClient
import common.ErrorReporter

/**
 * Call an endpoint with a POST request; failures are reported instead of thrown.
 */
internal suspend fun postLazyBlockData(
    apiClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean
) {
    // Only Exceptions are caught, so Errors still propagate. The response is discarded.
    try {
        apiClient.request(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
            cache
        )
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
