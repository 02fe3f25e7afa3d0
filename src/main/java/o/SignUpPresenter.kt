/*
 * Drives a sign-up form whose settings come from one activation type, resolved once at
 * construction. loadView fills labels, legal requirements and notices. validate enables the button
 * only when the passwords match and any required consent is given. signUp observes the API result,
 * and the observer opens the confirmation screen on success or tracks a failure and shows an error
 * dialog.
 */
package o

import o.BaseActivationPresenter as BasePresenter
import android.os.Bundle
import com.prirero.android.R
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.util.HashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer as ResultObserver
import common.AppLog as Log
import common.ServiceLocator as AppScope
import common.ServiceLocator as AuthService

class SignUpPresenter private constructor(
        private val name: String,
        private val email: String,
        private val view: SignUpContract.SignUpView,
        feeder: ByteArrayFeeder
) : BasePresenter(view, feeder), SignUpContract.SignUpListener {

    /**
     * The public constructor takes the feeder from AppScope; the primary constructor that accepts
     * one is private.
     */
    constructor(name: String, email: String, view: SignUpContract.SignUpView) : this(name, email, view, AppScope.feeder())

    /**
     * Created once on first use and reused, so every signUp call passes the same observer
     * instance.
     */
    private val observer by lazy {
        ResultObserver<NetworkResult<DsAccountLoginSignUpResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A successful network result can still carry ok false, which is handled as a
                    // failed sign-up.
                    if (result.data.ok) {
                        showSignUpSuccess()
                    } else {
                        showAuthFailed()
                    }
                }
                is NetworkResult.Error -> {
                    Log.error(result.exception)
                    showAuthFailed()
                }
                is NetworkResult.Loading -> {
                    // Loading only logs; signUp has already swapped the button for the progress
                    // bar.
                    Log.log("account sing up...")
                }
            }
        }
    }

    private val activationType: ActivationInfo.ActivationType

    init {
        // Resolved once from the account login type id; labels, notices, confirmation texts and
        // the consent flag all come from it.
        activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)
    }

    override fun loadView() {
        // Legal requirements are loaded and shown only when requireLegalConsent is true, the same
        // condition validate checks.
        if (activationType.requireLegalConsent) {
            loadLegalRequirements()

            // The policies are passed to the view only when at least one requirement was loaded.
            if (legalRequirements.isNotEmpty()) {
                view.addPrireRoPolicies(legalRequirements)
            }
        }

        view.displayPasswordInputHint(Localization.localizedWith(activationType.passwordLabel, "activation.account_login_screen.password_label"))
        view.displayPasswordConfirmationInputHint(Localization.localizedWith(activationType.confirmPasswordLabel, "activation.account_login_screen.confirm_password_label"))
        view.displayPasswordConfirmNotMatch(Localization.localizedWith(activationType.hintPasswordKey, "activation.account_login_screen.hint_password_match"))
        view.displayButtonText(Localization.localizedWith(activationType.signUpButtonTitle, "activation.account_login_screen.signup_button_title"))

        // The button starts visible but disabled; validate enables it once the inputs qualify.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        // noticesHtml is used as a key into stringsProvider and is skipped when null or empty.
        activationType.noticesHtml.takeIf { it.isNullOrEmpty().not() }?.let {
            view.showNoticesHtml(stringsProvider[it])
        }
    }

    override fun onSignUpClicked() {
        validate()
    }

    override fun signUp() {
        view.hideButton()
        view.showProgressBar()

        // The password is read from the view at this moment; the result reaches observer, which is
        // bound to the view's lifecycle owner.
        AuthService.api().signUp(email, view.getPasswordInputValue(), sessionId(), name).observe(view.lifecycleOwner, observer)
    }

    override fun onPasswordSubmitted(password: String) {
        // Blank input shows an error description in the error color and submits nothing.
        if (password.isBlank()) {
            view.displayPasswordDescription("The password must be at least 5 characters long", R.color.error_color_material_light)
        } else {
            // Runs on AppScope.scope: after 500 ms the password is submitted, then the form is
            // revalidated.
            AppScope.scope.launch {
                delay(500)
                submitPassword(password)
                validate()
            }
        }
    }

    override fun onPasswordChanged(password: String) {
        validate()
    }

    /**
     * Example: password and confirmation both "abc" with no consent required shows "Match" and
     * enables the button; a blank confirmation shows "Passwords must match" and disables it.
     */
    fun validate() {
        // Stays true when requireLegalConsent is false, because loadView loads no requirements in
        // that case.
        var legalConsentIsAccepted = true
        if (activationType.requireLegalConsent) {
            legalConsentIsAccepted = allRequirementsAccepted()
        }

        val password = view.getPasswordInputValue()
        val confirmPassword = view.getPasswordConfirmationInputValue()
        var passwordsMatch = false

        // A blank confirmation never matches, even when the password is blank too.
        if (confirmPassword.isNotBlank() && confirmPassword.contentEquals(password)) {
            view.displayPasswordConfirmMatch("Match")
            passwordsMatch = true
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
        }

        if (passwordsMatch and legalConsentIsAccepted) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Revalidates after the account type changes so the button state follows.
     */
    override fun onAccountTypeChanged(type: Int?) {
        updateAccountType(type)
        validate()
    }

    /**
     * Tracks an Ok state, then passes localized confirmation texts, the email and an activation
     * flag to the view.
     */
    private fun showSignUpSuccess() {
        track(ActivationInfo.Type.AccountLogin,
                LoginProperty.State.Ok, null)

        val arguments = Bundle().apply {
            putString("title", Localization.localizedWith(activationType.signUpConfirmationTitle, "activation.account_login_screen.sign_up_confirmation_title"))
            putString("message", Localization.localizedWith(activationType.signUpConfirmationText, "activation.account_login_screen.sign_up_confirmation_text"))
            putString("button_text", Localization.localizedWith(activationType.signUpConfirmationOpenEmailButton, "activation.account_login_screen.sign_up_confirmation_open_email_button"))
            putString("question_text", Localization.localizedWith(activationType.signUpConfirmationSecondaryText, "activation.account_login_screen.sign_up_confirmation_secondary_text"))
            putString("resend_text", Localization.localizedWith(activationType.signUpConfirmationSecondaryButtonTitle, "activation.account_login_screen.sign_up_confirmation_secondary_button_title"))
            putString("user_email", email)
            putBoolean("is_account_activation", true)
            putSerializable("form_values_arg", HashMap<String, String>())
        }

        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(arguments)
    }

    /**
     * Reached from both the not-ok and the error branch; tracks Ko, shows the error dialog and
     * restores the button.
     */
    private fun showAuthFailed() {
        track(ActivationInfo.Type.AccountLogin,
                LoginProperty.State.Ko, null)

        view.showErrorDialog(stringsProvider["account.auth_failed.title"],
                stringsProvider["account.auth_failed.text"],
                stringsProvider["account.auth_failed.button"])

        view.showButton()
        view.hideProgressBar()
    }
}
