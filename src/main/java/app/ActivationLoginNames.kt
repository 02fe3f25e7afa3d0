package app

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.properties.LoginProperty
import common.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import o.LoginRequestCoroutine
import o.RequestHelper
import o.format
import okhttp3.ResponseBody

// What the event login page (the `standard_plus` page, app.ActivationLoginPresenter) is built on.

/** The activation presenters' one base. */
typealias BaseActivationPresenter = o.BaseActivationPresenter

/** Where an activation presenter reads the brand of its requests from. */
typealias ActivationDataSource = o.EventSource

/** The event login's source and the scope its request runs in (the main thread's). */
object ActivationModule {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun provideDataSource(): ActivationDataSource = ServiceLocator.eventSource()
}

interface ActivationLoginContract {
    /** The event login page: an e-mail and a password, the legal check boxes, notices. */
    interface View : o.ActivationContract.ActivationView {
        val emailInputValue: String
        val passwordInputValue: String

        fun displayEmailInputHint(emailInputHint: String)
        fun displayPasswordInputHint(passwordInputHint: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)

        /** Opens the sync of the event of [activationCode], for the person [activationPlus] names. */
        fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus)

        /** The event is installed already: asks to open it again. */
        fun showReopenEventDialog(activationCode: String, title: String, message: String)
    }

    interface Presenter {
        fun start()
        fun onPoliciesChanged()
        fun onLoginClicked()
        fun onLoginFailed()
        fun onEmailChanged(value: String)
        fun onPasswordChanged(value: String)
    }
}

/** The activation document's page of this type (or a blank one). */
fun String.toActivationType(): ActivationInfo.ActivationType = o.BaseActivationPresenter.getActivationType(this)

/** A page's text (a key of the document's or the app's translations). */
fun String.toTextResource(): String = ServiceLocator.translator().format(this, o.BaseActivationPresenter.activationInfo.i18n)

/** A page's notices, as HTML. */
fun String.toHtmlResource(): String = o.Localizer.formatHtml(this)

/** The shared legal requirements, as the pages show them. */
val o.BaseActivationPresenter.Companion.legalRequirements: ArrayList<LegalRequirement>
    get() = o.BaseActivationPresenter.getLegalRequirements()

/** Keeps the requirements accepted on the screen (the activation store's) before a login goes out. */
fun o.BaseActivationPresenter.Companion.resetLoginState() {
    o.BaseActivationPresenter.acceptedRequirementIds()
}

/** The shared legal requirements, unchecked again for the screen that opens. */
fun o.BaseActivationPresenter.refreshLoginState() = o.BaseActivationPresenter.resetRequirements()

/** Whether the device is online. */
val o.BaseActivationPresenter.hasInternet: o.NetworkStatus get() = o.NetworkStatus

/** An event login's answer: the event's node, its code and the person's field. */
class NodeInfoParser : (ResponseBody) -> NodeInfo {
    override fun invoke(body: ResponseBody): NodeInfo =
        ObjectMapperFactory.create().readValue(body.byteStream(), NodeInfo::class.java)
}

/**
 * The event login: posts the e-mail and [password] to the page's endpoint (the first commit's
 * o.LoginRequestCoroutine, with the brand); the answer's event opens for its person, or, installed
 * already, is offered again. A refused login shows its error and gives the button back.
 */
suspend fun ActivationLoginRequest(password: String, presenter: ActivationLoginPresenter) {
    val type = ActivationInfo.Type.StandardPlus
    val body = mapOf("email" to presenter.view.emailInputValue, "password" to password)
    val request = LoginRequestCoroutine(RequestHelper(), presenter.activationType.endpoint ?: "", presenter.eventId(), body, NodeInfoParser())
    request.run(object : o.`CompositionLocalsKt$LocalPointerIconService$1`<NetworkResult<NodeInfo>> {
        // the answer comes on the request's dispatcher: the screen takes it on the main thread
        override suspend fun read(value: NetworkResult<NodeInfo>) = withContext(Dispatchers.Main) {
            when (value) {
                is NetworkResult.Success -> {
                    presenter.trackLoginResult(type, LoginProperty.State.Ok, null)
                    val node = value.data
                    if (ServiceLocator.activatedEvents().isActivated(node.activationCode)) {
                        val translator = ServiceLocator.translator()
                        presenter.view.showReopenEventDialog(node.activationCode,
                            translator.translate("instantiation.already_activated"),
                            translator.translate("instantiation.reopen_activated_event"))
                    } else {
                        presenter.view.activateWithActivationPlus(node.activationCode, node.activationPlus)
                    }
                }
                is NetworkResult.Error -> {
                    presenter.trackLoginResult(type, LoginProperty.State.Ko, value.httpCode)
                    presenter.view.showBackEndErrorDialog(value.httpCode ?: 0, null)
                    presenter.onLoginFailed()
                }
                is NetworkResult.Loading -> Unit
            }
        }
    })
}
