/*
 * Checks how PrireRoUri turns a target string or an action map into a function object with its
 * parameters, and how PrireRoFunction.addParam inserts a parameter into an action map. Each test
 * calls these entry points directly, with no activity started.
 */
package com.prirero.android.shell

import com.prirero.android.functions.EmptyFunction
import com.prirero.android.functions.OpenAppSettingsFunction
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.functions.SystemFunction
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FunctionTargetTest {

    @Test
    fun targetsPickTheirFunction() {
        // names match whatever their case; another scheme goes to the system; no name runs nothing
        assertTrue(PrireRoUri.parse("prirero://OpenAppSettings").createFunction() is OpenAppSettingsFunction)
        // Any scheme other than prirero maps to SystemFunction, whatever the host and path.
        assertTrue(PrireRoUri.parse("https://127.0.0.1/x").createFunction() is SystemFunction)
        assertTrue(PrireRoUri.parse("prirero://nosuch").createFunction() is EmptyFunction)
        assertTrue(PrireRoUri.fromMap(mapOf("method" to "openappsettings")).createFunction() is OpenAppSettingsFunction)
    }

    @Test
    fun parametersAreReadFromTheTargetOrTheMap() {
        // a '%' that starts no escape is kept as it is
        val fromUri = PrireRoUri.parse("prirero://eval?" + java.net.URLEncoder.encode("""{"js":"a""", "UTF-8") + "%\"}").createFunction()
        // The query decodes to {"js":"a%"}: the raw % is followed by a quote, which is not two hex
        // digits, so it is kept as a literal.
        assertEquals("a%", fromUri.parameters["js"])
        val fromMap = PrireRoUri.fromMap(mapOf("method" to "eval", "params" to mapOf("js" to "b"))).createFunction()
        assertEquals("b", fromMap.parameters["js"])
    }

    @Test
    fun scriptActionsKeepTheirParametersOneLevelDeeper() {
        val script = hashMapOf<String, Any>("method" to "runscript", "params" to hashMapOf<String, Any>())
        PrireRoFunction.addParam(script, androidx.core.util.Pair("_tab_id", "2"))
        // For runscript, the value lands in a "params" map nested inside the action's own params.
        assertEquals("2", ((script["params"] as Map<*, *>)["params"] as Map<*, *>)["_tab_id"])
        val action = hashMapOf<String, Any>("method" to "opennav")
        PrireRoFunction.addParam(action, androidx.core.util.Pair("_tab_id", "3"))
        // The action has no params, so addParam creates the map and puts the value directly in it.
        assertEquals("3", (action["params"] as Map<*, *>)["_tab_id"])
    }
}
