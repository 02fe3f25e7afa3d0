/*
 * Passes any Throwable to ErrorLogger.log and does nothing else.
 */
package com.prirero.android.fragments

import common.ErrorLogger

internal fun onCreateViewError(e: Throwable) {
    ErrorLogger.log(e)
}
