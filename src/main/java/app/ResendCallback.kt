/*
 * Updates the activation presenter's view once the resend request returns. Success restores the
 * progress and resend views and finishes the request. Errors restore them and toast any message.
 */
package app

import okhttp3.Response

/** Handles the answer from the backend */
class ResendCallback internal constructor(private val facade: ActivationPresenter, body: String, requestInfo: Map<String, String>) : RequestCallback(body, requestInfo) {

    override fun onSuccess(result: Any) {
        result as Response
        facade.view.hideProgressBar()
        facade.view.showResendText()
        facade.onRequestFinished()
    }

    override fun onError(error: Throwable) {
        facade.view.hideProgressBar()
        facade.view.showResendText()
        val errorMessage = error.message
        // A null error message shows no toast.
        if (errorMessage != null) {
            facade.view.showToastMessage(errorMessage)
        }
    }
}
