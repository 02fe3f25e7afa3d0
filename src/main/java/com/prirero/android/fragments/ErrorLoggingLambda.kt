package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import common.ErrorLogger

/**
 * Logs the error caught from a flow.
 **/
internal class ErrorLoggingLambda {

    /**
     * The collector is ignored, so no fallback value is emitted after the error.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        ErrorLogger.logError(e)
    }

}
