/*
 * Drives the activation login screen. start fills the texts from the StandardPlus activation type,
 * using fixed text keys for any it leaves null, and adds the shared legal requirements when there
 * are any. Each change to email, password or policies re-checks whether the login button may be
 * enabled. A click either starts the login request in a coroutine or, when offline, shows a
 * dialog. onLoginFailed undoes the progress state that the click set.
 */
package app

import com.prirero.android.models.ActivationInfo

import kotlinx.coroutines.launch

class ActivationLoginPresenter private constructor(val view: ActivationLoginContract.View,
                                                   loginFeeder: ActivationDataSource) :
    BaseActivationPresenter(view, loginFeeder), ActivationLoginContract.Presenter {

    constructor(view: ActivationLoginContract.View) :
            this(view, ActivationModule.provideDataSource())

    /**
     * Resolved once when the presenter is built. Each null field of it falls back to its fixed key
     * in start.
     */
    val activationType = ActivationInfo.Type.StandardPlus.id.toActivationType()

    override fun start() {
        refreshLoginState()
        if (BaseActivationPresenter.legalRequirements.isNotEmpty())
            view.addPrireRoPolicies(BaseActivationPresenter.legalRequirements)
        view.displayTitleText((activationType.title ?: "activation.event_login_screen.title").toTextResource())
        view.displayDescriptionText((activationType.text ?: "activation.event_login_screen.text").toTextResource())
        view.displayEmailInputHint((activationType.emailPlaceholder
            ?: "activation.event_login_screen.email_placeholder").toTextResource())
        view.displayPasswordInputHint((activationType.passwordPlaceholder
            ?: "activation.event_login_screen.password_placeholder").toTextResource())
        view.displayButtonText((activationType.loginButtonTitle
            ?: "activation.event_login_screen.login_button_title").toTextResource())
        view.hideProgressBar()
        // The inputs start empty, so the button starts disabled; only updateButtonState enables it
        // later.
        view.disableButton()
        // Notices appear only when noticesHtml is neither null nor empty.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { view.showNoticesHtml(it.toHtmlResource()) }
    }

    override fun onPoliciesChanged() {
        updateButtonState()
    }

    override fun onLoginClicked() {
        if (hasInternet.isConnected()) {
            view.hideButton()
            view.showProgressBar()
            // The shared login state is reset before a new request starts.
            BaseActivationPresenter.resetLoginState()
            // The password is read here, before launch, so the coroutine gets a captured value.
            val password = view.passwordInputValue
            ActivationModule.scope.launch {
                ActivationLoginRequest(password, this@ActivationLoginPresenter)
            }
        } else {
            // Offline, no request is made, and the button comes back so the user can try again.
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    override fun onLoginFailed() {
        view.hideProgressBar()
        view.showButton()
    }

    private fun updateButtonState() {
        // All three must hold: for example, email "a@b" with password "  " is blank, so the button
        // stays disabled.
        if (view.emailInputValue.isNotBlank() && view.passwordInputValue.isNotBlank() && allRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onEmailChanged(value: String) {
        updateButtonState()
    }

    override fun onPasswordChanged(value: String) {
        updateButtonState()
    }
}
