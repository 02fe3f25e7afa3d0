/*
 * Reacts to the email activation request by updating the activation presenter and its view.
 * Success stores the returned token, restores the view, finishes the request and may start a
 * resend countdown. Errors only restore the view and show the message.
 */
package app

import com.prirero.android.activation.data.DsEmailActivationResponse

/** Handles the answer from the backend */
class EmailActivationCallback internal constructor(private val facade: ActivationPresenter) : ResponseCallback() {

    override fun onSuccess(result: Any) {
        val emailActivationRaw = result as DsEmailActivationResponse
        val token = emailActivationRaw.token
        facade.token = token
        facade.view.hideProgressBar()
        facade.view.showResendText()
        facade.onRequestFinished()
        // An empty token still finishes the request but skips the countdown; the countdown text is
        // null when resendArgs is absent.
        if (token.isNotEmpty()) {
            facade.view.startResendCountDown(facade.resendArgs?.getString("resend_text", ""), 120)
        }
    }

    override fun onError(error: Throwable) {
        val errorMessage = error.message
        facade.view.hideProgressBar()
        facade.view.showResendText()
        // Unlike onSuccess, this path never calls onRequestFinished.
        ErrorNotifier.show(errorMessage)
    }
}
