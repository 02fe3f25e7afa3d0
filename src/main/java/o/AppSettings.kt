package o

/** The app's switches that the screens read. */
object AppSettings {
    /** With the bottom navigation off, a screen shows its messages itself (BaseFragmentView). */
    var isBottomNavigationDisabled: Boolean = false

    /** The common parameters of the app's requests: its brand, its link scheme and the device's id. */
    val branding: String get() = common.MainApplication.instance.brandingName

    val scheme: String get() = DeepLinkConfig.config.getScheme()

    val deviceId: String get() = common.DeviceIdentity.id()

    @JvmStatic
    fun getInstance(): AppSettings = this
}
