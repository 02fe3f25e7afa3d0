package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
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
fun ActivationDataProvider.get(): ActivationDataProvider = this
