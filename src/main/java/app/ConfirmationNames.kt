package app

import android.os.Bundle
import android.widget.Toast
import common.MainApplication

// What the e-mail confirmation's request callbacks (app/EmailActivationCallback,
// app/ResendCallback, app/ShowEventListAction) reach: the confirmation's presenter and view.

/** The e-mail confirmation's presenter: the pin's token, the resend's texts, the end of a request. */
interface ActivationPresenter {
    val view: ConfirmationView
    var token: String
    val resendArgs: Bundle?

    fun onRequestFinished()
}

/** The e-mail confirmation's screen: its resend text and count-down, messages, the way to the event list. */
interface ConfirmationView {
    fun hideProgressBar()
    fun showResendText()
    fun startResendCountDown(label: String?, countDownStartSecond: Int)
    fun showToastMessage(message: String)
    fun showEventListFragment(email: String)
}

/** A backend answer's handler: its result, or the error that came instead. */
abstract class ResponseCallback {
    abstract fun onSuccess(result: Any)
    abstract fun onError(error: Throwable)
}

/** The handler of a request's answer (an HTTP [Response]), with the request's body and information. */
abstract class RequestCallback(val body: String, val requestInfo: Map<String, String>) : ResponseCallback()

/** Shows an error's message to the user. */
object ErrorNotifier {
    fun show(message: String?) {
        if (message != null) Toast.makeText(MainApplication.context, message, Toast.LENGTH_LONG).show()
    }
}

/**
 * The branding input's requests, and what each tells when it ends: the activation repository's
 * (o.ActivationRepository), which is also the brand source a presenter is built on.
 */
interface Dispatcher : o.EventSource {
    /** The branding input last accepted ("" when none). */
    val brandingInput: String

    fun setBrandingInput(value: String)

    fun submitBrandingInput(input: String, callback: Callback)

    interface Callback {
        fun onSuccess()
        fun onError()
    }
}
