package common

/** The app's own facts: its version name, as the package manager has it. */
class AppInfo {
    fun getVersion(): String = getAppVersion()

    companion object {
        @JvmField
        val current = AppInfo()

        @JvmStatic
        fun getAppVersion(): String {
            val context = MainApplication.context
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }
    }
}
