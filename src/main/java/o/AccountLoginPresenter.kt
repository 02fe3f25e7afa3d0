/*
 * Drives the email step of account login. It sets up the screen from the AccountLogin activation
 * type and keeps the continue button enabled only for a non-blank email with any required consent
 * given. On submit it asks the account API whether an account exists for that email. onSubmit
 * validates the email, swaps the button for a progress bar and observes the check;
 * accountExistsObserver then restores the button and routes to the existing-account or new-account
 * screen. The activation type is read once at construction and shared by every method.
 */
package o

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlin.text.isBlank
import common.ServiceLocator
import common.ServiceLocator as ApiServices

class AccountLoginPresenter private constructor(
    private val emailPlaceholderKey: String,
    private val view: AccountLoginContract.View,
    activationRepository: ActivationRepository
) : BaseActivationPresenter(view, activationRepository), AccountLoginContract.Presenter {

    constructor(emailPlaceholderKey: String, view: AccountLoginContract.View) :
        this(emailPlaceholderKey, view, ServiceLocator.activationRepository())

    private val accountLoginType: ActivationInfo.ActivationType =
        getActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun onViewReady() {
        // Policies are loaded and shown only when this activation type demands legal consent;
        // otherwise the button gate ignores consent.
        if (accountLoginType.requireLegalConsent) {
            loadPolicies()
            if (getLegalRequirements().isNotEmpty()) {
                view.addPrireRoPolicies(getLegalRequirements())
            }
        }
        view.hideProgressBar()
        view.showButton()
        // The button starts disabled because the email field is empty; updateButtonState enables
        // it as input arrives.
        view.disableButton()
        view.displayEmailInputHint(
            translate(
                accountLoginType.emailPlaceholder
                    ?: "activation.account_login_screen.email_placeholder"
            )
        )
        view.displayButtonText(translate("general.continue"))
        accountLoginType.noticesHtml?.takeIf { it.isNotEmpty() }?.let {
            view.showNoticesHtml(Localization.text(it))
        }
    }

    override fun onInputChanged() {
        updateButtonState()
    }

    override fun onSubmit() {
        val email = view.getEmailInputValue()
        // Offline, the email is not validated and only the no-internet dialog appears.
        if (NetworkStatus.isConnected()) {
            var valid = true
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                view.showErrorOnEmailInputField(Localization.textOrNull("account.email.invalid") ?: "")
                valid = false
            }
            if (valid) {
                view.hideButton()
                view.showProgressBar()

                val response = ApiServices.accountApi().checkExists(
                    email,
                    emailPlaceholderKey,
                    getSessionId()
                )

                // Pair each result with the email it was requested for
                val observer = MediatorLiveData<Pair<String, NetworkResult<DsPrireRoAccountExistsResponse>>>().apply {
                    addSource(response) { result ->
                        value = Pair(email, result)
                    }
                }
                // Each submit makes a new MediatorLiveData but observes it with the same lazily
                // built observer, bound to the view's lifecycle owner.
                observer.observe(view.lifecycleOwner, accountExistsObserver)
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onRetry() {
        view.hideProgressBar()
        view.showButton()
    }

    private val accountExistsObserver: Observer<Pair<String, NetworkResult<DsPrireRoAccountExistsResponse>>> by lazy {
        Observer {
            val email = it.first
            val result = it.second
            // Only Success and Error restore the button; Loading just logs, since onSubmit already
            // showed the progress bar.
            if (result is NetworkResult.Success<DsPrireRoAccountExistsResponse>) {
                val exists = result.data.exists

                view.hideProgressBar()
                view.showButton()
                if (exists) view.showExistingAccount(email)
                else view.showNewAccount(email)
            } else if (result is NetworkResult.Error) {
                // Errors are logged and the button returns, with no message shown to the user.
                AppLogger.logException(result.exception)

                view.hideProgressBar()
                view.showButton()
            } else if (result is NetworkResult.Loading) {
                AppLogger.debug("checking account exists...")
            }
        }
    }

    override fun onEmailChanged(email: String) {
        updateButtonState()
    }

    private fun updateButtonState() {
        if (view.getEmailInputValue().isBlank()) view.disableButton()
        else {
            if (accountLoginType.requireLegalConsent && !allRequirementsAccepted()) view.disableButton()
            else view.enableButton()
        }
    }
}
