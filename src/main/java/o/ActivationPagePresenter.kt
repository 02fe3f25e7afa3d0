/*
 * Runs an activation screen that takes an email or a short code, enables the continue button only
 * for non-blank input with all requirements accepted, and sends the email activation request.
 * start() must run before anything else, because it sets isAccountActivation and the lateinit
 * activationType that the click handler and callbacks read. Input without "@" is handed to the
 * legal requirements manager with an EventPolicyCallback. A valid email goes to
 * EmailActivationCallback, whose success fills a Bundle for the form or confirmation screen. Its
 * failures go through handleBackEndError, which restores the button and tracks a failed
 * activation.
 */
package o

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.util.HashMap
import common.ServiceLocator as Services

/**
 * The primary constructor is private, so callers pass only arguments and view, and the feeder
 * comes from the service locator in the secondary constructor.
 */
class ActivationPagePresenter private constructor(private val arguments: Bundle?, val view: ActivationContract.View,
                              feeder: Feeder) : BasePagePresenter(view, feeder),
        ActivationContract.Presenter {

    constructor(arguments: Bundle?, view: ActivationContract.View) : this(arguments, view, Services.createFeeder())

    /**
     * Chooses which ActivationInfo type is tracked and which set of fallback localization keys the
     * success callback uses; it stays false until start() reads the arguments.
     */
    private var isAccountActivation: Boolean = false
    /**
     * Assigned in both branches of start(); reading it earlier, for example from a callback,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activationType: ActivationInfo.ActivationType

    override fun start() {
        this.prepareRequirements()

        // prepareRequirements() runs first, and policies are passed to the view only when the list
        // it yields is non-empty.
        if (getLegalRequirements().isNotEmpty()) {
            this.view.addPrireRoPolicies(getLegalRequirements())
        }

        // A null Bundle or a missing key both give false, so the screen falls back to the standard
        // activation path.
        this.isAccountActivation = this.arguments?.getBoolean("is_account_activation") ?: false

        if (this.isAccountActivation) {
            activationType = this.findActivationType(ActivationInfo.Type.AccountLogin.id)

            // On the account path, hint and description are taken as given from the arguments, are
            // not localized and may be null.
            this.view.displayEmailInputHint(this.arguments?.getString("email_hint"))
            this.view.displayEmailInputDescription(this.arguments?.getString("email_description"))
        } else {
            activationType = this.findActivationType(ActivationInfo.Type.Standard.id)

            // On the standard path, the type's own text is localized when present, otherwise the
            // fixed fallback key is used.
            this.view.displayEmailInputHint(this.localize(activationType.placeholder
                    ?: "activation.email_login_screen.placeholder"))
            this.view.displayEmailInputDescription(this.localize(activationType.hint
                    ?: "activation.email_login_screen.hint"))
        }

        this.view.displayButtonText(this.localize(activationType.continueLabel
                ?: "instantiation.continue_button_title"))

        // The button is shown but left disabled; only updateContinueButton enables it, after the
        // next input change.
        this.view.hideProgressBar()
        this.view.showButton()
        this.view.disableButton()

        // Notices are shown only when the HTML is both non-null and non-empty.
        activationType.noticesHtml?.takeUnless { it.isEmpty() }?.let {
            view.showNoticesHtml(Localizer.formatHtml(it))
        }
    }

    override fun onEmailChanged(email: String) {
        this.updateContinueButton()
    }

    override fun onInputChanged() {
        this.updateContinueButton()
    }

    override fun onContinueClicked() {
        val emailInput = this.view.getEmailInputValue()
        var isInputValid = false

        // Errors from an earlier attempt are cleared before either path runs.
        clearInputErrors()
        // Input without "@" is treated as a short code
        if (!emailInput.contains("@")) {
            // For example "ABC123" has no "@" and comes here without blank or format checks; the
            // button and progress bar are not toggled on this path.
            Services.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
                    brandCode(),
                    ShortCodeMapper.toShortCode(emailInput),
                    EventPolicyCallback(this, emailInput), "ActivationPagePresenter")

            // Returning here keeps short-code input away from the email checks and the email
            // activation request; EventPolicyCallback takes over this path.
            return
        }

        val enteredEmail = this.view.getEmailInputValue()
        if (enteredEmail.isBlank()) {
            this.view.showErrorOnTextInputField("This field cannot be empty")
        } else if (!Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
            // If the localized text is missing, the field shows an empty error message.
            this.view.showErrorOnTextInputField(Localizer.get("account.email.invalid") ?: "")
        } else {
            isInputValid = true
        }


        if (isInputValid) {
            // The button is hidden while the request runs so it cannot be pressed twice; every
            // callback outcome shows it again.
            this.view.hideButton()
            this.view.showProgressBar()

            EmailActivationCallback(this).execute(emailInput, getPageIndex())
        }
    }

    private fun updateContinueButton() {
        if (this.view.getEmailInputValue().isNotBlank() && this.allRequirementsAccepted()) {
            this.view.enableButton()
        } else {
            this.view.disableButton()
        }
    }

    /**
     * A null exception skips the dialog but still tracks a failed (Ko) activation with a null code
     * and restores the button.
     */
    fun handleBackEndError(exception: BackEndTask.BackEndException?) {
        if (exception != null) {
            this.view.showBackEndErrorDialog(exception.code, exception.description)
        }

        if (this.isAccountActivation) {
            this.trackActivation(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, exception?.code)
        } else {
            this.trackActivation(ActivationInfo.Type.Standard, LoginProperty.State.Ko, exception?.code)
        }

        this.view.showButton()
        this.view.hideProgressBar()
    }

    companion object {

        /**
         * Each call returns a new, empty Bundle, so the success branches never share arguments.
         */
        fun newBundle(): Bundle {
            return Bundle()
        }

        /**
         * Lets a failure that is not a back-end error take the same recovery path, with no error
         * dialog.
         */
        fun reportNullError(presenter: ActivationPagePresenter) {
            presenter.handleBackEndError(null)
        }
    }

    private class EmailActivationCallback internal constructor(private val presenter: ActivationPagePresenter) : BaseCallback() {
        override fun onSuccess(result: Any?) {
            // The cast throws if the result is null or of another type; after it, result is used
            // as DsEmailActivationResponse.
            result as DsEmailActivationResponse
            // Account activation always leads to the confirmation screen with the token, whatever
            // the response's form holds.
            if (presenter.isAccountActivation) {
                val temporaryPinToken = result.token
                presenter.trackActivation(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

                // The confirmation screen gets localized texts from the activation type, falling
                // back to the account_login_screen keys.
                val arguments = ActivationPagePresenter.newBundle()
                arguments.putString("title",
                        presenter.localize(presenter.activationType.confirmationTitle
                                ?: "activation.account_login_screen.confirmation_title"))
                arguments.putString("message",
                        presenter.localize(presenter.activationType.confirmationText
                                ?: "activation.account_login_screen.confirmation_text"))
                arguments.putString("user_email", presenter.view.getEmailInputValue())
                arguments.putString("button_text",
                        presenter.localize(presenter.activationType.confirmationOpenEmailButton
                                ?: "activation.account_login_screen.confirmation_open_email_button"))
                arguments.putString("question_text",
                        presenter.localize(presenter.activationType.confirmationSecondaryText
                                ?: "activation.account_login_screen.confirmation_secondary_text"))
                arguments.putString("resend_text",
                        presenter.localize(presenter.activationType.confirmationSecondaryButtonTitle
                                ?: "activation.account_login_screen.confirmation_secondary_button_title"))
                arguments.putBoolean("is_account_activation", true)
                arguments.putString("temporary_pin_token", temporaryPinToken)
                // Confirmation starts with an empty map of form values.
                arguments.putSerializable("form_values_arg", HashMap<String, Any>())

                presenter.view.showButton()
                presenter.view.hideProgressBar()
                presenter.view.showActivationSuccess(arguments)
            } else {
                presenter.trackActivation(ActivationInfo.Type.Standard, LoginProperty.State.Ok, null)

                // For standard activation, a non-empty form sends the whole response to the form
                // screen; an empty form goes to the same confirmation as above with
                // email_login_screen keys.
                if (result.form.size > 0) {
                    val email = presenter.view.getEmailInputValue()

                    val arguments = ActivationPagePresenter.newBundle()
                    arguments.putParcelable("email_activation_response_arg", result)
                    arguments.putSerializable("email_user_arg", email)

                    presenter.view.showButton()
                    presenter.view.hideProgressBar()
                    presenter.view.showActivationForm(arguments)
                } else {
                    val temporaryPinToken = result.token
                    val arguments = ActivationPagePresenter.newBundle()
                    arguments.putString("title",
                            presenter.localize(presenter.activationType.confirmationTitle
                                    ?: "activation.email_login_screen.confirmation_title"))
                    arguments.putString("message",
                            presenter.localize(presenter.activationType.confirmationText
                                    ?: "activation.email_login_screen.confirmation_text"))
                    arguments.putString("user_email", presenter.view.getEmailInputValue())
                    arguments.putString("button_text",
                            presenter.localize(presenter.activationType.confirmationOpenEmailButton
                                    ?: "activation.email_login_screen.confirmation_open_email_button"))
                    arguments.putString("question_text",
                            presenter.localize(presenter.activationType.confirmationSecondaryText
                                    ?: "activation.email_login_screen.confirmation_secondary_text"))
                    arguments.putString("resend_text",
                            presenter.localize(presenter.activationType.confirmationSecondaryButtonTitle
                                    ?: "activation.email_login_screen.confirmation_secondary_button_title"))
                    arguments.putBoolean("is_account_activation", false)
                    arguments.putString("temporary_pin_token", temporaryPinToken)
                    arguments.putSerializable("form_values_arg", HashMap<String, Any>())

                    presenter.view.showButton()
                    presenter.view.hideProgressBar()
                    presenter.view.showActivationSuccess(arguments)
                }
            }
        }

        /**
         * Generic failures call the base handler first, then restore the screen through
         * reportNullError.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            reportNullError(presenter)
        }

        override fun onBackEndError(exception: BackEndTask.BackEndException?) {
            super.onBackEndError(exception)
            presenter.handleBackEndError(exception)
        }
    }

    /**
     * Mutable holder of nullable screen texts and a hint style; the no-argument constructor is
     * private, so callers outside this class must supply all seven values.
     */
    class ActivationTexts {

        var title: String? = null
        var subtitle: String? = null
        var hint: String? = null
        var description: String? = null
        var footer: String? = null
        var button: String? = null

        var style: HintStyle? = null

        private constructor() {
            // no-op
        }

        constructor(title: String?, subtitle: String?, hint: String?, description: String?, footer: String?, button: String?, style: HintStyle?) {
            this.title = title
            this.subtitle = subtitle
            this.hint = hint
            this.description = description
            this.footer = footer
            this.button = button
            this.style = style
        }

    }
}
