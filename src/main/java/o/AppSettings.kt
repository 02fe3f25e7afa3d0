package o

/** The app's switches that the screens read. */
object AppSettings {
    /** With the bottom navigation off, a screen shows its messages itself (BaseFragmentView). */
    var isBottomNavigationDisabled: Boolean = false
}
