/*
 * Sends a GET request for blocks and reports failures instead of throwing them.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import common.ErrorReporter
import common.RemoteDataSource

private suspend fun FlowCollector<List<BlockInfo<*, *>>>.loadBlocksIgnoringErrors(cntl: RemoteDataSource, endpoint: String, additionalHeaders: Map<String, String>, cache: Boolean) {
    try {
        cntl.request("GET", endpoint, headers = additionalHeaders, cache = cache)
    } catch (e: Exception) {
        // Only Exception subclasses are caught here; other Throwables still propagate.
        ErrorReporter.report(e)
    }
}
