package o

/** Hands each BaseFragmentView the screen presenter set here (none is set in the first commit). */
object PresenterProvider {
    @JvmStatic
    var presenter: Presenter? = null

    @JvmStatic
    fun get(): Presenter? = presenter
}
