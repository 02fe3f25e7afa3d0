package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.tasks.BackEndTask
import shared.normalizeCode
import com.prirero.android.utils.analytics.properties.LoginProperty

// The base presenter's members under the names its subclasses call them by.

fun BaseActivationPresenter.localize(key: String?): String = translate(key)

fun BaseActivationPresenter.findActivationType(type: String): ActivationInfo.ActivationType =
    BaseActivationPresenter.getActivationType(type)

fun BaseActivationPresenter.activationTypeFor(type: String): ActivationInfo.ActivationType =
    BaseActivationPresenter.getActivationType(type)

fun BaseActivationPresenter.loadPolicies() = loadLegalRequirements()

val BaseActivationPresenter.legalRequirements: ArrayList<LegalRequirement>
    get() = BaseActivationPresenter.getLegalRequirements()

val BaseActivationPresenter.stringsProvider: Translator get() = translator

/** The brand the screen's requests are made for. */
fun BaseActivationPresenter.getSessionId(): String = eventId()

fun BaseActivationPresenter.sessionId(): String = eventId()

fun BaseActivationPresenter.deviceInfo(): String = eventId()

fun BaseActivationPresenter.trackLogin(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?) =
    trackLoginAttempt(type, state, code)

fun BaseActivationPresenter.track(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?) =
    trackLoginAttempt(type, state, code)

fun BaseActivationPresenter.submitPassword(password: String) = checkPasswordStrength(password)

/** A page of the activation document chosen in the list: its type's screen. */
fun BaseActivationPresenter.onActivationSelected(activationType: String, pageIndex: Int) =
    navigateToLogin(activationType, pageIndex)

fun BaseActivationPresenter.onPasswordChanged(password: String) = checkPasswordStrength(password)

fun BaseActivationPresenter.displayPasswordStrength(score: Int?) = displayPasswordScore(score)

/** What the new password's screen reads its brand from. */
fun common.CoroutineScopes.dispatchers(): EventSource = common.ServiceLocator.eventSource()

/** The password requests, as the new password's screen reaches them. */
fun ActivationDataProvider.get() = passwordModel()

/** The shared legal requirements, unchecked again for the screen that opens. */
fun BaseActivationPresenter.prepareRequirements() = BaseActivationPresenter.resetRequirements()

fun BaseActivationPresenter.allRequirementsAccepted(): Boolean = BaseActivationPresenter.allRequirementsAccepted()

fun BaseActivationPresenter.brandCode(): String = eventId()

fun BaseActivationPresenter.getPageIndex(): Int = BaseActivationPresenter.currentPageIndex

fun BaseActivationPresenter.trackActivation(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?) =
    trackLoginAttempt(type, state, code)

/** A backend error's code, as the page presenter reads it. */
val BackEndTask.BackEndException.code: Int get() = statusCode

/** An event's code as the legal requirements are asked for it. */
object ShortCodeMapper {
    fun toShortCode(code: String): String = code.normalizeCode()
}

/** The style of a page's hint (ActivationPagePresenter.ActivationTexts). */
interface HintStyle

/**
 * The e-mail activation's request (the first commit's o.EmailActivationTask, whose URL,
 * `ApiConfig.getActivationUrl`, is hidden) and its answer's callbacks: a backend error goes to
 * [onBackEndError], any other failure to [onError].
 */
abstract class BaseCallback : BackEndTask<Any?, Void, Any?>() {
    override fun doInBackground(vararg params: Any?): Any? = EmailActivationTask().doInBackground(*params)

    /** The task's backend errors, which [onError] hands here. */
    override fun logError(exception: BackEndTask.BackEndException) = onBackEndError(exception)

    open fun onBackEndError(exception: BackEndTask.BackEndException?) {
        if (exception != null) super.logError(exception)
    }
}
