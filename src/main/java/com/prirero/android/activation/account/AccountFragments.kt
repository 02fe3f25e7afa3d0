/*
 * Account screens of activation, each a fragment that builds its presenter in onViewCreated and
 * wires the layout's inputs and button to it. The presenter then calls back through the view
 * methods to fill texts, show errors and navigate. AccountScreenFragment supplies the helpers:
 * input reveals a field as it finds it, onChange forwards each edit's text, and onButton drops
 * presses while the base's isButtonEnabled is false. Screens pass the e-mail on to one another
 * under the EMAIL argument. The login screen reads that argument to choose between its e-mail step
 * and its password step.
 */
package com.prirero.android.activation.account

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.watkins.R
import o.AccountLoginContract
import o.AccountLoginPresenter
import o.AccountPasswordPresenter
import o.DeepLinkConfig
import o.JsonTokenId
import o.PasswordResetPresenter
import o.ResetPasswordContract
import o.ResetPasswordPresenter
import o.SignUpContract
import o.SignUpPresenter

/**
 * An account login's landing (app.AccountLoginPresenter): its button sends a magic link (the standard page as the
 * account's, whose request is EmailActivationTask's), "log in manually" opens the account's login.
 */
class AccountLoginLandingFragment : AccountScreenFragment(), app.AccountLoginContract.LoginView {
    private lateinit var presenter: app.AccountLoginContract.LoginPresenter

    /**
     * The presenter is created before the click handlers that call it, and bindTexts runs last,
     * once both handlers are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = app.AccountLoginPresenter(this)
        onButton { presenter.openEmailFragment() }
        text(R.id.loginManually).setOnClickListener { presenter.openManualLogin() }
        presenter.bindTexts()
    }

    /**
     * The manual-login link is revealed only when the presenter supplies its text.
     */
    override fun displayLoginManuallyText(text: String) {
        text(R.id.loginManually).visibility = View.VISIBLE
        text(R.id.loginManually).text = text
    }

    /**
     * The presenter builds the bundle, and it becomes the e-mail screen's arguments.
     */
    override fun showActivationEmailFragment(bundle: Bundle) = findNavController().navigate(R.id.to_fragment_activation_email, bundle)

    override fun showActivationAccountLoginFragment() = findNavController().navigate(R.id.to_fragment_account_login)
}

/** The account screens' common layout: the inputs each shows, the legal requirements, notices. */
abstract class AccountScreenFragment : ActivationPageFragment() {
    /** The app's scheme, which the account requests send. */
    protected val scheme: String get() = DeepLinkConfig.config.getScheme()

    /** The account's e-mail handed on by the screen before. */
    protected val email: String get() = arguments?.getString(EMAIL) ?: ""

    /**
     * Every call sets the input visible, so reading, hinting or marking an error on a field also
     * shows it.
     */
    protected fun input(id: Int): EditText = requireView().findViewById<EditText>(id).also { it.visibility = View.VISIBLE }

    protected fun text(id: Int): TextView = requireView().findViewById(id)

    /**
     * Registers a watcher that forwards the whole text after each edit; the other two callbacks do
     * nothing. Because it goes through input, it also makes the field visible.
     */
    protected fun onChange(id: Int, action: (String) -> Unit) = input(id).addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = action(s.toString())
    })

    /**
     * The isButtonEnabled check is a guard beside the view's own enabled state, and both are set
     * together by enableButton and disableButton.
     */
    protected fun onButton(action: () -> Unit) = text(R.id.button).setOnClickListener { if (isButtonEnabled) action() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activation_account, container, false)

    fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        requireView().findViewById<LinearLayout>(R.id.prireRoPolicyContainer).addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * Renders the HTML in compact mode and sets LinkMovementMethod so links in it respond to taps.
     */
    fun showNoticesHtml(html: String) {
        val notices = text(R.id.noticesHtml)
        notices.visibility = View.VISIBLE
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    fun getEmailInputValue(): String = input(R.id.emailInput).text.toString()

    fun displayEmailInputHint(emailInputHint: String) {
        input(R.id.emailInput).hint = emailInputHint
    }

    fun showErrorOnEmailInputField(errorMessage: String) {
        input(R.id.emailInput).error = errorMessage
    }

    /** The confirmation that a mail went out (its texts in [arguments]). */
    protected fun showConfirmation(arguments: Bundle) = findNavController().navigate(R.id.to_fragment_activation_confirmation, arguments)

    /**
     * Holds the argument key under which each screen hands the e-mail to the next; the email
     * property reads it back, empty when absent.
     */
    companion object {
        const val EMAIL = "email"
    }
}

/** An account's login: its e-mail, then the password of an existing account (with the e-mail as argument). */
class AccountLoginFragment : AccountScreenFragment(), AccountLoginContract.View {
    private lateinit var presenter: AccountLoginContract.Presenter

    /**
     * An empty e-mail argument means the first step, which asks for the e-mail. A non-empty one
     * means this same destination was reopened by showExistingAccount, so it asks for that
     * account's password instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (email.isEmpty()) {
            presenter = AccountLoginPresenter(scheme, this)
            onChange(R.id.emailInput) { presenter.onEmailChanged(it) }
            onButton { presenter.onSubmit() }
            presenter.onViewReady()
        } else {
            // Both presenters sit in one field typed as the contract, so shared callbacks such as
            // onPolicyCheckBoxClicked reach whichever step is active.
            presenter = AccountPasswordPresenter(scheme, email, this)
            displayTitleText(email)
            // Only signals a change; the presenter reads the text back through passwordInputValue.
            onChange(R.id.passwordInput) { presenter.onPasswordChanged() }
            onButton { presenter.login() }
            text(R.id.forgotPassword).setOnClickListener { presenter.showRecoverPassword() }
            presenter.showLoginForm()
        }
    }

    /**
     * A policy check box toggle makes the active step's presenter re-check its input.
     */
    override fun onPolicyCheckBoxClicked() = presenter.onInputChanged()

    /**
     * Navigates to this same screen with the e-mail, which then starts in password mode; a new
     * account goes to sign-up instead.
     */
    override fun showExistingAccount(email: String) =
        findNavController().navigate(R.id.to_fragment_account_login, bundleOf(EMAIL to email))

    override fun showNewAccount(email: String) =
        findNavController().navigate(R.id.to_fragment_account_sign_up, bundleOf(EMAIL to email))

    /**
     * Read on demand from the password field, which this access also makes visible.
     */
    override val passwordInputValue: String get() = input(R.id.passwordInput).text.toString()

    override fun displayPasswordInputHint(passwordInputHint: String) {
        input(R.id.passwordInput).hint = passwordInputHint
    }

    /**
     * Setting the text also shows the link, so no separate showForgotPasswordText call is needed.
     */
    override fun displayForgotPasswordText(text: String) {
        text(R.id.forgotPassword).text = text
        showForgotPasswordText()
    }

    override fun showForgotPasswordText() {
        text(R.id.forgotPassword).visibility = View.VISIBLE
    }

    override fun hideForgotPasswordText() {
        text(R.id.forgotPassword).visibility = View.GONE
    }

    override fun showErrorOnPasswordInputField(errorMessage: String) {
        input(R.id.passwordInput).error = errorMessage
    }

    /**
     * The reset screen gets the e-mail, which becomes its presenter's first argument.
     */
    override fun showRecoverPasswordFragment(email: String) =
        findNavController().navigate(R.id.to_fragment_account_password_reset, bundleOf(EMAIL to email))
}

/** A new account: its password twice, and the legal requirements it accepts. */
class SignUpFragment : AccountScreenFragment(), SignUpContract.SignUpView {
    private lateinit var presenter: SignUpContract.SignUpListener

    /**
     * The title shows the e-mail that the previous step handed on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = SignUpPresenter(scheme, email, this)
        displayTitleText(email)
        // Edits to the first field go to onPasswordSubmitted and edits to the confirmation go to
        // onPasswordChanged, each with that field's current text.
        onChange(R.id.passwordInput) { presenter.onPasswordSubmitted(it) }
        onChange(R.id.passwordConfirmationInput) { presenter.onPasswordChanged(it) }
        // onSignUpClicked runs first and may disable the button. signUp is sent only if
        // isButtonEnabled is still true afterwards, so a failed check stops the request within the
        // same press.
        onButton {
            presenter.onSignUpClicked()
            if (isButtonEnabled) presenter.signUp()
        }
        presenter.loadView()
    }

    /**
     * A check box toggle repeats the confirmation check with the first field's text, so the button
     * state also follows the policies.
     */
    override fun onPolicyCheckBoxClicked() = presenter.onPasswordChanged(getPasswordInputValue())

    /**
     * colorCode is a color resource id, resolved against this fragment's context.
     */
    override fun displayPasswordDescription(description: String, colorCode: Int) {
        val view = text(R.id.passwordDescription)
        view.visibility = View.VISIBLE
        view.text = description
        view.setTextColor(ContextCompat.getColor(requireContext(), colorCode))
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        input(R.id.passwordInput).hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        input(R.id.passwordConfirmationInput).hint = passwordConfirmationInputHint
    }

    override fun getPasswordInputValue(): String = input(R.id.passwordInput).text.toString()

    override fun getPasswordConfirmationInputValue(): String = input(R.id.passwordConfirmationInput).text.toString()

    /**
     * Match and mismatch share one text view, and only the presenter's message tells them apart.
     */
    override fun displayPasswordConfirmMatch(message: String) = showMatch(message)

    override fun displayPasswordConfirmNotMatch(message: String) = showMatch(message)

    private fun showMatch(message: String) {
        val view = text(R.id.passwordMatch)
        view.visibility = View.VISIBLE
        view.text = message
    }

    override fun showActivationSuccess(arguments: Bundle) = showConfirmation(arguments)

    /**
     * A one-button dialog; the null listener only dismisses it.
     */
    override fun showErrorDialog(title: String, message: String, button: String) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(button, null).show()
    }
}

/** An account's password reset: a mail to its e-mail. */
class PasswordResetFragment : AccountScreenFragment(), JsonTokenId.IconCompatParcelizer {
    private lateinit var presenter: JsonTokenId.AudioAttributesCompatParcelizer

    /**
     * The presenter's first call runs before the watcher is attached, so text it writes through
     * setEmailInputValue does not come back as an edit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = PasswordResetPresenter(email, scheme, this)
        presenter.AudioAttributesCompatParcelizer()
        onChange(R.id.emailInput) { presenter.IconCompatParcelizer(it) }
        onButton { presenter.read() }
    }

    override fun setEmailInputValue(email: String) = input(R.id.emailInput).setText(email)

    override fun showRecoverSuccess(arguments: Bundle) = showConfirmation(arguments)
}

/** A new password, by the token of the reset link the account was mailed (argument "token"). */
class PasswordChangeFragment : AccountScreenFragment(), ResetPasswordContract.View {
    private lateinit var presenter: ResetPasswordContract.Presenter

    /**
     * requireArguments throws if the screen was opened with no arguments, and a bundle without a
     * token gives the presenter an empty string. start runs before the watchers are attached, so
     * text set during setup reaches neither of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = ResetPasswordPresenter(requireArguments().getString(TOKEN, ""), this)
        presenter.start()
        // The first field pushes its text into the presenter, while the confirmation only signals
        // a change and is read back through passwordConfirmationInputValue.
        onChange(R.id.passwordInput) { presenter.setPasswordValue(it) }
        onChange(R.id.passwordConfirmationInput) { presenter.onPasswordConfirmationChanged() }
        onButton { presenter.onButtonClicked() }
    }

    override val passwordInputValue: String get() = input(R.id.passwordInput).text.toString()

    override val passwordConfirmationInputValue: String get() = input(R.id.passwordConfirmationInput).text.toString()

    override fun displayPasswordInputHint(passwordInputHint: String) {
        input(R.id.passwordInput).hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        input(R.id.passwordConfirmationInput).hint = passwordConfirmationInputHint
    }

    override fun displayPasswordConfirmMatch(message: String) = showMatch(message)

    override fun displayPasswordConfirmNotMatch(message: String) = showMatch(message)

    private fun showMatch(message: String) {
        val view = text(R.id.passwordMatch)
        view.visibility = View.VISIBLE
        view.text = message
    }

    /** The account's login, from its e-mail. */
    override fun showAccountLoginFragment() = showActivationAccountLoginLandingFragment()

    override fun showErrorDialog(title: String, message: String, button: String) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(button, null).show()
    }

    companion object {
        const val TOKEN = "token"
    }
}
