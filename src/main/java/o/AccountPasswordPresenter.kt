/*
 * Runs the password step of an account login screen. It sets up the form, enables the button only
 * for a non-blank password, and on login checks the network before calling sign-in and watching
 * the result with one shared observer. A sign-in success with no error leads to a coroutine that
 * fetches the invitation, saves the token, and then opens the event list. Rejected credentials
 * show a password error. Later failures only bring the form back.
 */
package o

import o.BaseActivationPresenter as BasePresenter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import common.ServiceLocator
import common.ServiceLocator as AccountServices
import o.NetworkStatus as NetworkUtils

class AccountPasswordPresenter private constructor(
        private val locale: String,
        private val username: String,
        @JvmField val view: AccountLoginContract.View,
        feeder: PresenterFeeder
) : BasePresenter(view, feeder), AccountLoginContract.Presenter {

    /**
     * Gets the feeder from ServiceLocator.createFeeder(). The private constructor lets a feeder be
     * passed in directly.
     */
    constructor(locale: String, username: String, view: AccountLoginContract.View) : this(locale, username, view, ServiceLocator.createFeeder())

    /**
     * Looked up once when the presenter is built. Each of its optional labels below falls back to
     * a translation key when it is null.
     */
    private val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    // Configured labels are translated as well; the keys are only used when nothing is configured.
    override fun showLoginForm() {
        // The button starts disabled and stays that way until onPasswordChanged sees a non-blank
        // password.
        view.disableButton()
        view.hideProgressBar()
        view.displayPasswordInputHint(translate(activationType.passwordPlaceholder
                ?: "activation.account_login_screen.password_placeholder"))
        view.displayButtonText(translate(activationType.loginButtonTitle
                ?: "activation.account_login_screen.login_button_title"))
        view.displayForgotPasswordText(translate(activationType.forgottenPasswordLabel
                ?: "activation.account_login_screen.forgotten_password_label"))
    }

    override fun showRecoverPassword() {
        view.showRecoverPasswordFragment(username)
    }

    override fun login() {
        // Without a network, only the dialog is shown and the form stays as it is.
        if (NetworkUtils.isNetworkAvailable()) {
            view.hideButton()
            view.hideForgotPasswordText()
            view.showProgressBar()

            // Every login call attaches the same lazily built observer to the view's lifecycle
            // owner.
            AccountServices.accountService().signIn(username, view.passwordInputValue, deviceInfo(), locale).observe(view.lifecycleOwner, signInObserver)
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Both rejection paths end here: a success response whose error is non-empty, and a
     * NetworkResult.Error.
     */
    fun showLoginFailure() {
        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)

        view.hideProgressBar()
        view.showButton()
        view.showForgotPasswordText()
        view.showErrorOnPasswordInputField(translate(activationType.accountLoginWrongPassword
                ?: "activation.account_login_screen.wrong_password"))
    }

    /** Brings the form back after the invitation fetch fails; the password itself was accepted. */
    private fun restoreLoginForm() {
        view.hideProgressBar()
        view.showButton()
        view.showForgotPasswordText()
    }

    private val signInObserver: Observer<NetworkResult<DsInvitationTokenResponse>> by lazy {
        Observer<NetworkResult<DsInvitationTokenResponse>> {
            when (it) {
                is NetworkResult.Success -> {
                    val invitationTokenError = it.data.error

                    // A null or empty error means the token can be used. Any other text is treated
                    // as a wrong password, even though the response itself succeeded.
                    if (invitationTokenError.isNullOrEmpty()) {
                        val invitationToken = it.data.token
                        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

                        // Catches exceptions thrown inside the launched block, such as from
                        // fetchInvitation. It reports them and brings the form back so the
                        // progress bar is not left spinning.
                        val handler = CoroutineExceptionHandler { _, exception ->
                            ErrorReporter.report(exception)
                            restoreLoginForm()
                        }
                        view.lifecycleOwner.lifecycleScope.launch(handler) {
                            val response = ServiceLocator.activationRepository().fetchInvitation(invitationToken)

                            if (response is NetworkResult.Success) {
                                // Navigation happens only in the saveToken callback, so the event
                                // list opens only once that callback runs.
                                ServiceLocator.tokenBuffer().saveToken(response.data.account, invitationToken) {
                                    view.showEventListFragment(response.data.account)
                                }
                            } else {
                                restoreLoginForm()
                            }
                        }
                    } else {
                        showLoginFailure()
                    }
                }
                is NetworkResult.Error -> {
                    ErrorReporter.report(it.exception)
                    showLoginFailure()
                }
                is NetworkResult.Loading -> {
                    // The progress bar was already shown by login, so a Loading result is only
                    // logged.
                    ErrorReporter.log("account sing in...")
                }
            }
        }
    }

    override fun onPasswordChanged() {
        // isBlank treats whitespace-only input as empty. For example, "   " keeps the button
        // disabled.
        if (view.passwordInputValue.isBlank()) {
            view.disableButton()
        } else {
            view.enableButton()
        }
    }
}
