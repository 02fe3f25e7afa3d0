package o

/** The app's switches that the screens read. */
object AppSettings {
    /** With the bottom navigation off, a screen shows its messages itself (BaseFragmentView). */
    var isBottomNavigationDisabled: Boolean = false

    /** The app's brand, as its requests name it (the app config's `scheme` header). */
    val branding: String get() = common.MainApplication.instance.brandingName

    @JvmStatic
    fun getInstance(): AppSettings = this
}
