package o

/** The presenter a BaseFragmentView is given (PresenterProvider); its views call none of its members. */
interface Presenter
