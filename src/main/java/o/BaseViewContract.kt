package o

/** The bases of the login contract's two screens (o.LoginContract). */
interface BaseViewContract {
    /** A form screen: an activation screen's texts, button, progress, dialogs and ways on. */
    interface FormScreen : ActivationContract.ActivationView

    /** An action screen: what its own contract names. */
    interface ActionScreen
}
