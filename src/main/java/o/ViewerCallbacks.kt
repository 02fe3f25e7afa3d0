package o

/**
 * What the document screen's view asks of its presenter: set up and close, the toolbar's
 * toggles and share, back presses and the pause/resume of the screen.
 */
interface ViewerCallbacks {
    fun setUp()

    fun close()

    fun toggleSearch()

    fun toggleGrid()

    fun toggleCreation()

    fun share()

    fun onBackPressed(): Boolean

    fun onPause()

    fun onResume()
}
