/*
 * Fills the activation list screen from BaseActivationPresenter.activationInfo. populate adds one
 * button per page, in page order, passing each page's type and index, then sets the title and
 * description from the first page. onButtonAdded forwards its text and id to onActivationSelected.
 */
package o

import com.prirero.android.models.ActivationInfo
import common.ServiceLocator as DependencyProvider
import o.Localization as TextResolver
import o.Localizer as Translations

/**
 * The list view must also implement ActivationContract.ActivationView; otherwise the cast in the
 * superclass call throws ClassCastException.
 */
class ActivationPresenter private constructor(
    private val activationListView: ActivationListContract.ActivationListView,
    dependencies: ActivationDependencies
) : BaseActivationPresenter(activationListView as ActivationContract.ActivationView, dependencies),
    ActivationListContract.ActivationListPresenter {

    /**
     * Takes its dependencies from DependencyProvider.getActivationDependencies().
     */
    constructor(activationListView: ActivationListContract.ActivationListView) :
        this(activationListView, DependencyProvider.getActivationDependencies())

    override fun populate() {
        BaseActivationPresenter.activationInfo.pages.forEachIndexed { index, page ->
            val buttonTitle = page.activationButtonTitle
            activationListView.addButton(
                if (buttonTitle != null && buttonTitle.isNotBlank()) {
                    TextResolver.resolve(buttonTitle)
                } else when (page.type) {
                    ActivationInfo.Type.AccountLogin.id ->
                        Translations.translate("activation.account_login_screen.activation_button_title")
                    ActivationInfo.Type.PublicLogin.id ->
                        Translations.translate("activation.public_login_screen.activation_button_title")
                    ActivationInfo.Type.Standard.id ->
                        Translations.translate("activation.email_login_screen.activation_button_title")
                    ActivationInfo.Type.ThirdPartyLogin.id ->
                        Translations.translate("activation.tpl_login_screen.activation_button_title")
                    ActivationInfo.Type.Sso.id ->
                        Translations.translate("activation.sso_login_screen.activation_button_title")
                    ActivationInfo.Type.StandardPlus.id ->
                        Translations.translate("activation.event_login_screen.activation_button_title")
                    else -> "NO SUCH ACTIVATION LABEL"
                },

                page.type,
                index
            )
        }

        // Reads pages[0], so activationInfo must hold at least one page; with none this throws
        // IndexOutOfBoundsException. A null list title uses the default key.
        activationListView.displayTitleText(
            translate(
                BaseActivationPresenter.activationInfo.pages[0].activationListTitle
                    ?: ("activation.activation_list_screen.activation_list_title")
            )
        )
        activationListView.displayDescriptionText(translate(BaseActivationPresenter.activationInfo.pages[0].text))
    }
    override fun onButtonAdded(text: String, id: Int) {
        onActivationSelected(text, id)
    }
}
