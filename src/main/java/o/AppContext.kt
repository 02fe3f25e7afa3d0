package o

import android.content.Context
import android.content.ContextWrapper
import java.util.Date

/**
 * The app's context under the name the lock and diagnostics code use: the Application
 * (common.MainApplication), with the build facts the diagnostics screen lists. This build records
 * no branch or commit, so those are empty build values; the build date is the installed package's.
 */
class AppContext private constructor(base: Context) : ContextWrapper(base) {
    /**
     * The app lock reset code the lock screen issued last (AppLockPresenter stores it), or "" when none
     * is pending; a reset link's code (ResetCodeStore) must equal it.
     */
    fun getCurrentCode(): String =
        app.AppLockDependencies.preferences("appLockPreferences").getString("resetAppCode", "") ?: ""

    fun getAppBranch(): String = BUILD_BRANCH

    fun getAppCommit(): String = BUILD_COMMIT

    fun getAppBranding(): String = applicationInfo.loadLabel(packageManager).toString()

    fun getAppBuildDate(): String = Date(packageManager.getPackageInfo(packageName, 0).lastUpdateTime).toString()

    companion object {
        const val BUILD_BRANCH = ""
        const val BUILD_COMMIT = ""

        @JvmStatic
        fun getInstance(): AppContext = AppContext(common.MainApplication.instance)

        /** The application's context. */
        @JvmStatic
        val context: Context get() = common.MainApplication.instance
    }
}
