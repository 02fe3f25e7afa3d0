/*
 * Pairs the password lock screen with its presenter. The presenter takes the screen's lifecycle
 * and input callbacks and answers by setting the view's texts, errors, toasts and fingerprint
 * prompt, or by turning features off. Through AppLock.LockScreenView, the view can also be
 * dismissed with a listener that is given the activity.
 */
package app

/**
 * The app lock screen that asks for the password, and its presenter.
 */
interface AppLockContract {
    interface View : AppLock.LockScreenView {
        fun showFingerprintText(text: String)
        fun showForgotPasswordText(text: String)
        fun showPasswordHint(hint: String)
        fun showEditCodeText(text: String)
        fun showFingerprintDialogOnResume(useFingerprint: Boolean)
        fun disableFingerprintAuth()
        fun disableRecoverPassword()
        fun clearError()
        fun showError(message: String)
        fun showToastMessage(message: String)
        fun showAlertText(text: String)
        fun hidePasswordField()
        fun disableTouchListener()
        fun setToolbarMenuResetMode()
    }

    interface Presenter {
        fun onViewCreated()
        fun onStart()
        fun onResume()
        fun onPasswordEntered(password: String)
        fun onForgotPassword()
        fun onRecoverPassword(showAccountDialog: Boolean)
    }
}
