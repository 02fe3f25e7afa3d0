/*
 * Drives the account-login activation screen. The activation type for account login is fetched at
 * construction, and the presenter then pushes translated title, description, button and
 * manual-login texts to the view. It opens either the email fragment with a prepared bundle or the
 * manual login fragment. Each text uses the activation type's own key when it is present and falls
 * back to a fixed translation key.
 */
package app

import android.os.Bundle
import com.prirero.android.models.ActivationInfo
import o.ActivationContract
import o.BaseActivationPresenter

class AccountLoginPresenter private constructor(
    private val activity: AccountLoginContract.LoginView,
    activitypresenter: ActivationFeeder
) :
    BaseActivationPresenter(activity as ActivationContract.ActivationView, activitypresenter),
    AccountLoginContract.LoginPresenter {
    /**
     * Set once in the init block from the account-login activation entry; the text lookups below
     * read it.
     */
    private val activationType: ActivationInfo.ActivationType

    constructor(activity: AccountLoginContract.LoginView) : this(activity, FeederProvider.defaultFeeder())

    override fun bindTexts() {
        activity.displayTitleText(
            translate(activationType.title ?: "activation.account_login_screen.title")
        )
        activity.displayDescriptionText(
            translate(activationType.emailDescription ?: "activation.account_login_screen.email_description")
        )
        activity.displayButtonText(
            translate(activationType.magicLinkTitle ?: "activation.account_login_screen.magic_link_title")
        )
        activity.displayLoginManuallyText(
            translate(activationType.manualLogin ?: "activation.account_login_screen.manual_login")
        )
        // The button is enabled only after all four texts have been set.
        activity.enableButton()
    }

    override fun openEmailFragment() {
        val bundle = Bundle()
        bundle.putBoolean("is_account_activation", true)
        bundle.putString(
            "email_hint",
            translate(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder")
        )
        bundle.putString(
            "email_description",
            translate("activation.account_login_screen.magic_link_hint")
        )
        activity.showActivationEmailFragment(bundle)
    }

    override fun openManualLogin() {
        activity.showActivationAccountLoginFragment()
    }

    init {
        activationType = activationFor(ActivationInfo.Type.AccountLogin.id)
    }
}
