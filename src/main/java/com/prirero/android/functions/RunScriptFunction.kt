/*
 * Runs the app script named by the "path" parameter, with its "params" converted to a map, through
 * the shared script executor, and reports any failure.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.CouchTyper
import common.AppScriptsProvider
import common.ErrorReporter

class RunScriptFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        val parameters = getParameters()

        // A missing path becomes an empty string and is still passed to the executor.
        val scriptPath = parameters["path"]?.toString() ?: ""

        // script params
        val scriptParams = CouchTyper.toMap<String, Any?>(parameters["params"], CouchTyper.FAIL.LOG)

        try {
            val appScript = AppScriptsProvider.getExecutor()
            // A null conversion result becomes an empty map, so the executor always receives a
            // map.
            appScript.executeAppScript(scriptPath, scriptParams ?: mapOf())
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
