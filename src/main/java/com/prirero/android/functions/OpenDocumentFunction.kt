/*
 * Runs the "openDocument" app script with this function's parameters, or an empty map when there
 * are none, and reports any exception instead of throwing it.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import common.ServiceLocator as AppGraph
import common.ErrorReporter

class OpenDocumentFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            AppGraph.appScriptsExecutor().executeAppScript(
                "openDocument",
                getParameters().orEmpty()
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
