package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

// The contracts of the activation list and the account screens, as their presenters call them.

interface ActivationListContract {
    /** The list of the activation document's pages: one button a page. */
    interface ActivationListView {
        fun addButton(text: String, type: String, index: Int)
        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
    }

    interface ActivationListPresenter {
        fun populate()

        /** A page's button was pressed: its page type and its place in the pages. */
        fun onButtonAdded(text: String, id: Int)
    }
}

/** An account's login: its e-mail first, then, for an existing account, its password. */
interface AccountLoginContract {
    interface View : ActivationContract.ActivationView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun displayEmailInputHint(emailInputHint: String)
        fun showNoticesHtml(html: String)
        fun getEmailInputValue(): String
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showExistingAccount(email: String)
        fun showNewAccount(email: String)

        val passwordInputValue: String
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayForgotPasswordText(text: String)
        fun showForgotPasswordText()
        fun hideForgotPasswordText()
        fun showErrorOnPasswordInputField(errorMessage: String)
        fun showRecoverPasswordFragment(email: String)
    }

    /** The e-mail step answers the first five, the password step the last four. */
    interface Presenter {
        fun onViewReady() {}
        fun onInputChanged() {}
        fun onSubmit() {}
        fun onRetry() {}
        fun onEmailChanged(email: String) {}

        fun showLoginForm() {}
        fun showRecoverPassword() {}
        fun login() {}
        fun onPasswordChanged() {}
    }
}

/** A new account's password, confirmed, and the legal requirements it accepts. */
interface SignUpContract {
    interface SignUpView : ActivationContract.ActivationView, ActivationContract.PasswordView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun showActivationSuccess(arguments: Bundle)
        fun showErrorDialog(title: String, message: String, button: String)
    }

    interface SignUpListener {
        fun loadView()
        fun onSignUpClicked()
        fun signUp()
        fun onPasswordSubmitted(password: String)
        fun onPasswordChanged(password: String)
        fun onAccountTypeChanged(type: Int?)
    }
}

/** The password reset of an account (the names its presenter uses). */
interface JsonTokenId {
    /** The reset's view: the account's e-mail and the confirmation once the mail went out. */
    interface IconCompatParcelizer : ActivationContract.ActivationView {
        fun setEmailInputValue(email: String)
        fun getEmailInputValue(): String
        fun displayEmailInputHint(emailInputHint: String)
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showRecoverSuccess(arguments: Bundle)
    }

    interface AudioAttributesCompatParcelizer {
        /** Sets the screen up. */
        fun AudioAttributesCompatParcelizer()

        /** The e-mail changed. */
        fun IconCompatParcelizer(email: String)

        /** The reset was asked for. */
        fun read()
    }
}

/** A new password for an account, by the token of its reset link. */
interface ResetPasswordContract {
    interface View : ActivationContract.ActivationView {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)
        fun showAccountLoginFragment()
        fun showErrorDialog(title: String, message: String, button: String)
    }

    interface Presenter {
        fun start()
        fun setPasswordValue(password: String)
        fun setPasswordStrength(strength: Int?)
        fun onPasswordConfirmationChanged()
        fun onButtonClicked()
    }
}
