/*
 * Forwards a block-loading failure to the error reporter without rethrowing it.
 */
package com.prirero.android.fragments

import common.ErrorReporter

fun loadBlocksError(it: Throwable) {
    ErrorReporter.report(it)
}
