package common

import com.prirero.android.appscripts.AppScriptsExecutor

/** Hands out the app-script engine held by ServiceLocator. */
object AppScriptsProvider {
    @JvmStatic
    fun getExecutor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()

    @JvmStatic
    fun executor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
}

/** SwipeCallback's name for the provider. */
typealias AppScriptsExecutorProvider = AppScriptsProvider

/** The feed's name for the locator (its executor: `getAppScriptsExecutor()`). */
typealias ExecutorHolder = ServiceLocator
