package shared

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import common.toUriBundle
import o.BaseActivationPresenter
import o.DeepLinkConfig

// What the SSO page (com.prirero.android.activation.singlesignon.ActivationSsoFragment) is built on.

interface ActivationSsoContract {
    /** The SSO page: its texts and button, the legal check boxes, notices, the identity provider's page. */
    interface View : o.ActivationContract.ActivationView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun openActivationUrl(endPoint: String?)
    }

    interface Presenter {
        fun onViewReady()
        fun onButtonClicked()
        fun onPolicyCheckBoxClicked()
    }
}

/**
 * The SSO page's presenter: the page's configured texts, the shared legal requirements (the button
 * waits until all are accepted), and the page's endpoint (the identity provider's) opened on the button.
 */
class ActivationSsoPresenter(private val view: ActivationSsoContract.View) :
    BaseActivationPresenter(view), ActivationSsoContract.Presenter {
    private val activationType = getActivationType(ActivationInfo.Type.Sso.id)

    override fun onViewReady() {
        resetRequirements()
        if (getLegalRequirements().isNotEmpty()) view.addPrireRoPolicies(getLegalRequirements())
        activationType.title?.let { view.displayTitleText(translate(it)) }
        activationType.text?.let { view.displayDescriptionText(translate(it)) }
        view.displayButtonText(translate(activationType.continueLabel ?: "instantiation.continue_button_title"))
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { view.showNoticesHtml(o.Localizer.formatHtml(it)) }
        view.hideProgressBar()
        onPolicyCheckBoxClicked()
    }

    override fun onButtonClicked() = view.openActivationUrl(activationType.endpoint)

    override fun onPolicyCheckBoxClicked() = if (allRequirementsAccepted()) view.enableButton() else view.disableButton()
}

/** The custom tab's arguments: the page to open. */
object ActivationPageFragmentInfo {
    fun toBundle(url: String) = url.toUriBundle()
}

/** The app's configuration, as the SSO page reads its link scheme. */
object AppConfig {
    fun getInstance(): AppConfig = this

    fun urlScheme(): String = DeepLinkConfig.config.getScheme()
}
