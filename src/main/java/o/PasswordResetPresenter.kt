/*
 * Presenter for a reset-password screen. It fills the view with localized text, enables the button
 * whenever the input is not blank, and on submit checks connectivity and then the email format
 * before calling resetPassword. The success and failure callbacks restore the button. Success
 * sends the view a bundle of confirmation texts; failure shows a toast. submittedEmail carries the
 * address from submit to the confirmation bundle.
 */
package o

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.models.ActivationInfo
import o.InputDecorator
import o.JsonTokenId
import common.ServiceLocator as Injector

class PasswordResetPresenter(
    private val email: String,
    private val brandingId: String,
    private val view: JsonTokenId.IconCompatParcelizer
) : BaseAccountPresenter(
    view,
    Injector.byteArrayFeeder()
), JsonTokenId.AudioAttributesCompatParcelizer {

    /**
     * Resolved once at construction. Its nullable label fields override the default keys used
     * below.
     */
    private val accountType = getActivationType(
        ActivationInfo.Type.AccountLogin.id
    )

    /**
     * Starts as the constructor email and is replaced on submit, so the confirmation shows the
     * address that was actually sent.
     */
    private var submittedEmail: String = email

    /**
     * Sets the screen's initial state: button visible and enabled, and the input prefilled with
     * the constructor email.
     */
    override fun AudioAttributesCompatParcelizer() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        view.setEmailInputValue(this.email)

        view.displayTitleText(localize("account.account_reset_password.title"))

        view.displayDescriptionText(localize("account.account_reset_password.subtitle"))
        view.displayEmailInputHint(localize("activation.account_login_screen.email_placeholder"))

        // Falls back to the default continue key when the account type has no label of its own.
        val buttonTitle = this.accountType.continueLabel ?:
                    "instantiation.continue_button_title"
        view.displayButtonText(localize(buttonTitle))
    }

    /**
     * This checks only for blankness, so "   " disables the button while "abc" enables it; the
     * email format is checked only on submit.
     */
    override fun IconCompatParcelizer(email: String) {
        if (email.isNotBlank())
            this.view.enableButton()
        else
            this.view.disableButton()
    }

    override fun read() {
        // When offline, the dialog is shown and nothing else happens, so the button stays visible.
        if (!InputDecorator.read()) {
            this.view.showNoInternetDialog()
            return
        }

        var canContinue = true
        if (!Patterns.EMAIL_ADDRESS.matcher(this.view.getEmailInputValue()).matches()) {
            this.view.showErrorOnEmailInputField(
                localize("account.email.invalid")
            )
            canContinue = false
        }
        if (!canContinue) return
        // The button is hidden while the request runs, so it cannot be tapped again until a
        // callback shows it.
        this.view.hideButton()
        this.view.showProgressBar()
        this.submittedEmail = this.view.getEmailInputValue()
        this.resetPassword(this.submittedEmail, this.brandingId)
    }

    override fun onResetSucceeded() {
        this.view.hideProgressBar()
        this.view.showButton()

        // Each text is localized from the account type's override when present, or else from the
        // default confirmation key.
        val data = Bundle().apply {
            this.putString(
                "title",
                localize(
                    this@PasswordResetPresenter.accountType.passwordResetConfirmationTitle ?:
                        "activation.account_login_screen.password_reset.confirmation_title"
                )
            )
            this.putString(
                "message",
                localize(
                    this@PasswordResetPresenter.accountType.passwordResetConfirmationText
                        ?: "activation.account_login_screen.password_reset.confirmation_text"
                )
            )
            this.putString("user_email", this@PasswordResetPresenter.submittedEmail)
            this.putString(
                "button_text",
                localize(
                    this@PasswordResetPresenter.accountType.passwordResetConfirmationOpenEmailButton
                        ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"
                )
            )
            this.putString(
                "question_text",
                localize(
                    this@PasswordResetPresenter.accountType.passwordResetConfirmationSecondaryText
                        ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"
                )
            )
            this.putString(
                "resend_text",
                localize(
                    this@PasswordResetPresenter.accountType.passwordResetConfirmationSecondaryButtonTitle
                        ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"
                )
            )
            // Marks the bundle as a password-recovery confirmation for showRecoverSuccess.
            this.putBoolean("is_recover_password", true)
        }

        view.showRecoverSuccess(data)
    }

    /**
     * Brings back the button so the user can submit again.
     */
    override fun onResetFailed() {
        this.view.hideProgressBar()
        this.view.showButton()
        this.view.showToastMessage("Error, check your email and try again :(")
    }
}
