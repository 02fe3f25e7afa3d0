package o

import com.prirero.android.appscripts.AppScriptsExecutor
import common.ServiceLocator

// The names under which callers in this package reach the app-script engine; each ends at
// ServiceLocator.appScriptsExecutor().

typealias AppScripts = common.AppScriptsProvider

typealias AppScriptsProvider = ServiceLocator

/** The scanner's `defaultExecutor()`. */
typealias ScannerDependencies = ServiceLocator

fun provideAppScriptsExecutor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()

/** App scripts run for the open event, so they are available once an event is set. */
object AppScriptsAvailability {
    @JvmStatic
    fun isAvailable(): Boolean = EventSession.getInstance().hasCurrentEvent()
}
