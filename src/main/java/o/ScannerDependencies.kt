package o

import com.prirero.android.appscripts.AppScriptsExecutor
import common.ServiceLocator

/** What the scanner's view model is built with: the program's app-script executor. */
object ScannerDependencies {
    fun defaultExecutor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
}
