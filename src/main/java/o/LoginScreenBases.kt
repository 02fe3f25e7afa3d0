package o

// The bases that the first commit's login, sign-up, code and footer contracts extend or name
// (o/LoginNavigation, o/SignUpView, o/VerificationCodeView, o/OptimizedStreamCallbacks,
// o/FooterContract), with only what they name.

/** A typed code's refusal, as the code's view shows it: a backend error with its code and key. */
typealias VerificationError = com.prirero.android.tasks.BackEndTask.BackEndException

/** The typeface a sign-up view's texts are set in. */
typealias TypefaceHolder = android.graphics.Typeface

/** The parts that a login's navigation and its steps are told through. */
interface Easing {
    interface Callback

    interface Listener
}

/** A screen's callbacks: its listener and its view (an activation screen's). */
interface ScreenCallbacks {
    interface Listener

    interface View : ActivationContract.ActivationView
}

/** A transform of values, and the scope it runs in. */
interface ValueTransformer {
    interface Scope
}
