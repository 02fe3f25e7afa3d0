/*
 * Passes a failed lazy block load to ErrorReporter; nothing is rethrown.
 */
package com.prirero.android.models.block

import common.ErrorReporter

private suspend fun handleLoadLazyBlockDataError(e: Throwable) {
    ErrorReporter.report(e)
}
