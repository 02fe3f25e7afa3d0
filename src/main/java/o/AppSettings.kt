package o

/** The app's switches that the screens read, and the brand and scheme its requests carry. */
object AppSettings {
    /** With the bottom navigation off, a screen shows its messages itself (BaseFragmentView). */
    var isBottomNavigationDisabled: Boolean = false

    /** The app's brand. */
    fun getBranding(): String = common.MainApplication.instance.brandingName

    /** The app's own link scheme. */
    fun getScheme(): String = DeepLinkConfig.config.getScheme()
}
