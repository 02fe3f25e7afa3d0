package o

import common.ServiceLocator

/** Hands a tapped row's action (its map: "path", "params") to the app-script engine, which runs it. */
object ActionTracker {
    @JvmStatic
    fun track(action: Map<String, Any?>) {
        ServiceLocator.appScriptsExecutor().executeAppScript(action)
    }
}
