package o

import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.legalrequirements.data.LegalRequirement

// The public login's screen (PublicLoginPresenter) and what it reaches, as its presenter calls them.

interface PublicLoginContract {
    /** A form of the page's fields (text inputs and selects, keyed by the field's key), the legal check boxes, notices. */
    interface View : ActivationContract.ActivationView, ActivationFormContract.View {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun clearErrors()

        /** The login was refused or failed. */
        fun showActivationError()
    }
}

/** What the public login's screen tells its presenter. */
interface ActivationCallbacks {
    fun renderForm()
    fun submit()
    fun onFieldChanged()
    fun onInputChanged()
}

/** What the public login's presenter reads its brand from. */
typealias Majiglib = EventSource

object MajiglibFactory {
    fun newInstance(): Majiglib = common.ServiceLocator.createFeeder()
}

/** The activation logins' requests. */
object ApiProvider {
    fun api(): ActivationDataModel = ActivationDataProvider.activationDataModel()
}

/** The page type's texts, as the public login names its translation. */
fun BaseActivationPresenter.localized(key: String?): String = translate(key)

/** The app's translations, as the public login reads them. */
val BaseActivationPresenter.strings: Localizer get() = Localizer

/** The brand a public login is made for (the request's `branding`). */
fun BaseActivationPresenter.deviceLanguage(): String = eventId()

fun PublicLoginPresenter.resetErrors() = view.clearErrors()
