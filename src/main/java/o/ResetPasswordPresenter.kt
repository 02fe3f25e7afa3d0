/*
 * Drives a reset-password screen. start fills the view with translated texts and disables the save
 * button. Each change to the password strength or the confirmation field re-checks whether both
 * inputs match, and the button is enabled only on a match. A click sends the token and the entered
 * password to the account repository and watches the returned result with one lazily built
 * observer. A successful response with ok set opens the account login fragment, while a response
 * without ok, or an error, restores the button and shows a translated error dialog.
 */
package o

import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer as ResultObserver
import common.CoroutineScopes
import o.ActivationDataProvider as AccountRepositoryProvider
import o.BaseActivationPresenter as BasePresenter
import o.EventSource as DispatcherProvider
import o.Localizer as Translations

class ResetPasswordPresenter private constructor(
    private val token: String,
    @JvmField val view: ResetPasswordContract.View,
    dispatcherProvider: DispatcherProvider
) : BasePresenter(view, dispatcherProvider),
    ResetPasswordContract.Presenter {

    constructor(token: String, view: ResetPasswordContract.View) :
        this(token, view, CoroutineScopes.dispatchers())

    /**
     * Built on the first click and reused after that, so each later click attaches this same
     * observer instance to its new result; Loading only logs.
     */
    private val observer = lazy {
        ResultObserver<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    val data = result.data as DsAccountLoginRecoveryResponse
                    // A response that arrives successfully but has ok false is handled the same
                    // way as a network error.
                    if (data.ok) {
                        view.hideProgressBar()
                        view.showButton()
                        view.showAccountLoginFragment()
                    } else {
                        showErrorDialog()
                    }
                }
                is NetworkResult.Error -> {
                    AppLog.error(result.exception)
                    showErrorDialog()
                }
                is NetworkResult.Loading -> {
                    AppLog.debug("changing password...")
                }
            }
        }
    }

    override fun start() {
        view.hideProgressBar()
        // The button stays disabled until validatePasswordMatch finds two matching inputs.
        view.disableButton()
        view.displayTitleText(Translations.translate("account.account_reset_password.title").orEmpty())
        view.displayDescriptionText(Translations.translate("account.account_reset_password.subtitle").orEmpty())
        view.displayPasswordInputHint(Translations.translate("account.account_reset_password.password").orEmpty())
        view.displayPasswordConfirmationInputHint(Translations.translate("account.account_reset_password.confirm_password").orEmpty())
        view.displayPasswordConfirmNotMatch(Translations.translate("account.account_reset_password.confirm_password_match").orEmpty())
        view.displayButtonText(Translations.translate("account.account_reset_password.save_password").orEmpty())
    }

    override fun setPasswordValue(password: String) {
        // Waits briefly before passing the value on
        CoroutineScopes.appScope.launch {
            // Each call launches its own coroutine and earlier ones are not cancelled, so every
            // value passed in is forwarded once its own 500 ms wait ends.
            delay(500L)
            onPasswordChanged(password)
        }
    }

    override fun setPasswordStrength(strength: Int?) {
        displayPasswordStrength(strength)
        validatePasswordMatch()
    }

    override fun onPasswordConfirmationChanged() {
        validatePasswordMatch()
    }

    private fun validatePasswordMatch() {
        val pw = view.passwordInputValue
        val pwConfirm = view.passwordConfirmationInputValue

        var isPasswordsMatch = false

        // A blank confirmation never counts as a match, so two empty fields keep the button
        // disabled; for example "abc" and "abc" match, but "abc" and "ab" do not.
        if (pwConfirm.isNotBlank() && pwConfirm.contentEquals(pw)) {
            isPasswordsMatch = true
            view.displayPasswordConfirmMatch("Match")
        } else {
            isPasswordsMatch = false
            view.displayPasswordConfirmNotMatch("Passwords must match")
        }

        if (isPasswordsMatch) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onButtonClicked() {
        // The button is hidden while the request runs; the observer's success branch or
        // showErrorDialog shows it again.
        view.hideButton()
        view.showProgressBar()
        AccountRepositoryProvider.get()
            .changePassword(token, view.passwordInputValue)
            .observe(view.lifecycleOwner, observer.value)
    }

    /**
     * Hides the progress bar and shows the button before the dialog appears, so the user can
     * submit again.
     */
    fun showErrorDialog() {
        view.hideProgressBar()
        view.showButton()
        val title = Translations.translate("account.recover_failed.title").orEmpty()
        val message = Translations.translate("account.recover_failed.text").orEmpty()
        val button = Translations.translate("account.recover_failed.button").orEmpty()
        view.showErrorDialog(title, message, button)
    }
}
