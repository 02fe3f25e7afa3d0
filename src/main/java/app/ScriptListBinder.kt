package app

import com.prirero.android.models.AppScriptInfo
import common.ServiceLocator

/** A tapped script row's script runs on the app-script engine. */
object ScriptListBinder {
    @JvmStatic
    fun onScriptClicked(info: AppScriptInfo) {
        ServiceLocator.appScriptsExecutor().executeAppScript(info)
    }
}
