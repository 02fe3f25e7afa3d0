/*
 * Declares a suspending eid renewal operation together with the view contracts its screens
 * implement. RenewalView covers loading state, messages, retry, finishing and enabling. AuthView
 * covers password, fingerprint, error and hint presentation, plus dismissal through an
 * ActivityLauncher.
 */
package o

import com.prirero.android.PrireRoActivity

interface EidRenewal {

    /**
     * Callers must invoke this from a coroutine, because it suspends.
     */
    suspend fun renew(parent: RequestContext, token: CompletionToken)

    interface RenewalView {

        fun showLoading()
        fun hideLoading()
        fun showMessage(msg: String)
        fun finish()
        fun retry()
        // The parameter is a nullable Boolean, so implementations must decide what null means.
        fun setEnabled(enabled: Boolean?)
    }

    interface AuthView {

        fun dismiss(launcher: ActivityLauncher)
        fun setToolbarMenuResetMode()
        fun showError(msg: String)
        fun clearError()
        fun hidePasswordField()
        fun disableFingerprintAuth()
        fun disableRecoverPassword()
        fun showFingerprintText(text: String)
        fun showToastMessage(text: String)
        fun showEditCodeText(text: String)
        fun showForgotPasswordText(text: String)
        fun disableTouchListener()
        fun showPasswordHint(text: String)
        fun showAlertText(text: String)
        fun showFingerprintDialogOnResume(show: Boolean)

        /**
         * Starting an activity requires a PrireRoActivity.
         */
        interface ActivityLauncher {
            fun launch(activity: PrireRoActivity)
        }

        interface Listener {

            fun onComplete()
        }
    }
}
