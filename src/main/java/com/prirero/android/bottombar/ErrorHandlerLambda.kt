/*
 * Hands any throwable to AppLog's error log; nothing is rethrown.
 */
package com.prirero.android.bottombar

import common.AppLog as Logs

private class ErrorHandlerLambda {

    suspend fun invoke(e: Throwable) {
        Logs.error(e)
    }
}
