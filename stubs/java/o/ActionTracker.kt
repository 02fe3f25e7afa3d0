// Stand-in: the entry through which an agenda row hands its actions to the app-script engine.
// The engine (com.prirero.android.appscripts.AppScriptsExecutor) is not in the build: app scripts
// run on the event's node through a request whose path is hidden. This stand-in only logs each
// action it is handed, so a tap on a row is joined up to that point.
package o

import common.AppLog

object ActionTracker {
    @JvmStatic
    fun track(action: Map<String, Any?>) {
        AppLog.info("ActionTracker", "action handed to the app-script engine (not in the build): $action")
    }
}
