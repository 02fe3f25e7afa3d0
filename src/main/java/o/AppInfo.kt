package o

/** Another name of the app's facts, {@link common.AppInfo}. */
class AppInfo private constructor() {
    fun versionName(): String = common.AppInfo.getAppVersion()

    companion object {
        @JvmField
        val instance = AppInfo()
    }
}
