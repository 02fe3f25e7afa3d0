package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

// The third-party login's screen (ThirdPartyLoginPresenter) and what it reaches, as its presenter calls them.

interface ThirdPartyLoginContract {
    /** A form of the page's fields (text inputs and selects, keyed by the field's key), the legal check boxes, notices. */
    interface View : ActivationContract.ActivationView {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String
        fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String)
        fun clearErrors()
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)

        /** Opens the event of an invitation's activation code. */
        fun installEvent(activationCode: String)
    }

    interface Presenter {
        fun onViewReady()
        fun onSubmit()
        fun onLegalConsentChanged()
    }
}

/** Where a third-party login keeps the account it signed in. */
typealias AccountRepository = app.EventRepository

/** The activation logins' requests, as the third-party login reaches them. */
object ApiServices {
    fun activationApi() = ActivationDataProvider.activationDataModel()
}

/** The app's environment, as the third-party login reads the server its accounts are kept on. */
object AppEnvironment {
    val current: AppEnvironment get() = this

    fun configuration(): AppEnvironment = this

    /** The server of the app's accounts: the API's base URL. */
    fun serverId(): String = ApiConfig.baseUrl()

    fun getInstance(): AppEnvironment = this
    /** The app's state as the event bootstrap (o.SessionLoader) reads and sets it. */
    @JvmStatic
    fun appState(): AppEnvironmentState = AppEnvironmentState

    /** Whether the device is rooted: an `su` binary stands on one of the usual paths. */
    @JvmStatic
    fun isJailbroken(): Boolean = SU_PATHS.any { java.io.File(it).exists() }

    private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su")

    // The headers a backend post sends (`BackEndPostTask`).
    fun current(): AppEnvironment = this

    /** The app's branding: its label. */
    fun getBranding(): String = common.MainApplication.instance.brandingName

    /** The app's own link scheme. */
    fun getScheme(): String = DeepLinkConfig.config.getScheme()

    fun getDeviceId(): String = common.DeviceIdentity.id()
}

fun BaseActivationPresenter.clearErrors() = clearInputErrors()

/** A login answer's link query, as an `act` link's: the event's code, opened directly. */
fun BaseActivationPresenter.handleDeepLink(query: String) = openEvent(query)
