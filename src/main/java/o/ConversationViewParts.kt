package o


/** A screen's view: the root of what it shows. */
interface NavView {
    fun getRootView(): android.view.View
}
