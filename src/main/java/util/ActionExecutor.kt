package util

import com.prirero.android.appscripts.AppScriptsExecutor
import common.ServiceLocator

/** The blocks' name for the app-script engine. */
object ActionExecutor {
    @JvmStatic
    fun getInstance(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
}
