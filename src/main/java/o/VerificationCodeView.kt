/*
 * Groups the contracts of a code-entry screen: showCodeError for reporting a VerificationError,
 * PinView for what the screen shows, and ResendView for the user actions the presenter handles.
 */
package o

interface VerificationCodeView {

    fun showCodeError(context: VerificationError)

    interface PinView : ActivationContract.View {
        fun showPinLayout()
        fun clearPinFields(millisBeforeExecution: Long)
        fun displayQuestionText(question: String)
        fun displayInvalidCodeText(invalidMessage: String)
        fun openEmailApp()
        fun showInvalidCodeLayout()
        fun displayResendText(resend: String)
        fun showResendText()
        fun hideResendText()
        fun startResendCountDown(label: String, countDownStartSecond: Int)
        fun displayOpenEmailText(open: String)
    }

    /**
     * Extends the presenter contract, so implementers receive these events.
     */
    interface ResendView : ActivationContract.Presenter {
        fun onResendClicked()
        fun onOpenEmailClicked()
        fun onCodeChanged(text: CharSequence)
        fun onCountDownFinished()
    }
}
