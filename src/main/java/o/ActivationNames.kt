package o

import android.os.Bundle
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import app.EventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.Session

// The names under which the activation presenters reach their base, their view and their
// services; each ends at one class (the base presenter, common.ServiceLocator's instances).

/** The view every activation presenter drives, as the base presenter names it. */
typealias ActivationView = ActivationContract.ActivationView

/** The activation presenters' one base, under the names the page and account presenters use. */
typealias BasePagePresenter = BaseActivationPresenter

typealias BaseAccountPresenter = BaseActivationPresenter

/** What the base presenter reads the brand of its requests from, under its callers' names. */
typealias PresenterFeeder = EventSource

typealias ByteArrayFeeder = EventSource

typealias Feeder = EventSource

typealias ActivationDependencies = EventSource

/** The client of the activation logins, as the activation data model's factory names it. */
typealias ActivationSource = shared.ActivationDataSource

/** The app's translator, as the activation presenters name it. */
typealias I18nProvider = Translator

/** The source of the brand the activation requests are made for (legal requirements, sign-in, reset). */
interface EventSource {
    fun hasEventId(): Boolean

    fun eventId(): String

    /** Hears a source's events (`CompositeListener`, `ExecutorForwardingListener`). */
    interface Listener {
        fun onEvent(event: SourceEvent)
    }
}

/** What every activation presenter does beside its own screen. */
interface ActivationEvents {
    fun onEventOpened(eventId: String)

    fun trackLoginAttempt(type: com.prirero.android.models.ActivationInfo.Type, state: LoginProperty.State, streamId: Int?)

    fun trackLoginResult(type: com.prirero.android.models.ActivationInfo.Type, state: LoginProperty.State, stream: Int?)

    fun onViewReset()

    fun clearPasswordScores()

    fun applyTheme()
}

/** A view that shows how strong a typed password is. */
typealias PasswordStrengthView = ActivationContract.PasswordView

/**
 * The activation requests of the app's brand: the invitations of an account's token, the token
 * kept with its account, and whether an event of a code is installed already.
 */
class ActivationRepository(private val repository: EventRepository) : app.Dispatcher, Api {
    override fun hasEventId(): Boolean = true

    private var acceptedBrandingInput = ""

    override val brandingInput: String get() = acceptedBrandingInput

    override fun setBrandingInput(value: String) {
        acceptedBrandingInput = value
    }

    /**
     * Sends a branding input to the activation service, whose URL (ApiConfig.getActivationUrl, the
     * e-mail's and the code's too) is hidden: the lookup fails as theirs do, and [callback] hears,
     * on the main thread, whether the input was accepted.
     */
    override fun submitBrandingInput(input: String, callback: app.Dispatcher.Callback) {
        common.ServiceLocator.applicationScope.launch {
            val accepted = withContext(repository.dispatcher) {
                try {
                    val url = ApiConfig.getActivationUrl()
                    val body = mapOf<String, Any?>(
                        "brandingInput" to input,
                        "language" to LanguageProvider.getLanguage(),
                        "branding" to AppSettings.branding,
                        "scheme" to AppSettings.scheme,
                    )
                    repository.service.execute(url, body).isSuccessful
                } catch (e: Exception) {
                    Logger.error(e)
                    false
                }
            }
            withContext(Dispatchers.Main) { if (accepted) callback.onSuccess() else callback.onError() }
        }
    }

    /** The rebranding screen's token, sent as a branding input. */
    override fun submit(token: String, callback: Api.Callback) = submitBrandingInput(token, callback)

    /** Fetches the branding of the brand [token] names and merges it into the app's (o.BrandingRepository). */
    @Suppress("UNCHECKED_CAST")
    override fun fetch(token: String) {
        common.ServiceLocator.applicationScope.launch {
            when (val result = withContext(repository.dispatcher) { fetchBranding(BrandingClient(token)) }) {
                is NetworkResult.Success<*> -> BrandingRepository.holder.value =
                    BrandingRepository.merge(BrandingRepository.read(), result.data as Map<String, Any>)
                is NetworkResult.Error -> logError(result.exception)
                else -> Unit
            }
        }
    }

    /** The brand the activation requests are made for. */
    override fun eventId(): String = Session.current.brand

    suspend fun fetchInvitation(token: String): NetworkResult<InvitationResponse> =
        withContext(repository.dispatcher) { InvitationTokenRequest(token, repository)() }

    /** Keeps the account's token and then calls [onSaved] on the main thread. */
    fun saveToken(account: String, token: String, onSaved: () -> Unit) {
        common.ServiceLocator.applicationScope.launch {
            repository.saveAccount(DBAccount(account, DBAccount.Type.AccountLogin, Session.current.brand, accessToken = token))
            withContext(Dispatchers.Main) { onSaved() }
        }
    }

    /** The public app's activation code, which its URL answers with ({"code": ...}). */
    suspend fun queryPublicAppEndpoint(url: String): NetworkResult<PublicAppCode> = withContext(repository.dispatcher) {
        var status: Int? = null
        try {
            common.ServiceLocator.httpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
                status = response.code
                if (!response.isSuccessful) throw java.io.IOException("public app code: HTTP " + response.code)
                NetworkResult.Success(PublicAppCode(com.prirero.android.utils.ObjectMapperFactory.getObjectMapper()
                    .readTree(response.body!!.string()).path("code").asText()))
            }
        } catch (e: java.io.IOException) {
            NetworkResult.Error(e, status)
        }
    }

    /** Whether an event of this activation code is installed. */
    suspend fun isActivated(code: String): Boolean =
        withContext(repository.dispatcher) { repository.getEvents().any { it.actCode.equals(code, ignoreCase = true) } }
}

/** The public app's answer: the activation code of its event. */
data class PublicAppCode(val code: String)

/** The key's text in the activation document's own translations when it has them, else the app's. */
@Suppress("UNCHECKED_CAST")
fun Translator.format(key: String, i18n: Map<String, Any?>?): String =
    if (i18n.isNullOrEmpty()) translate(key) else translate(key, i18n as Map<String, Any>)

/** A key's text; no key has none. */
fun Translator.translate(key: String?): String = if (key == null) "" else translate(key)

/** A key's text, or null when no translation holds it. */
fun Translator.translateOrNull(key: String): String? = translate(key).takeUnless { it == key }

/** A key's text, as the sign-up screen reads its strings. */
operator fun Translator.get(key: String): String = translate(key)

/** The activation screens' texts: the configured text when there is one, else the key's. */
object Localization {
    fun text(key: String): String = TranslationManager.instance.translate(key)

    fun get(key: String): String = text(key)

    fun textOrNull(key: String): String? = TranslationManager.instance.translateOrNull(key)

    fun localizedWith(value: String?, key: String): String = text(value ?: key)

    /** A configured text: its translation when it is a key, else the text itself. */
    fun resolve(value: String): String = text(value)
}

/** Whether the device is online now, as the password reset asks it. */
object InputDecorator {
    @JvmStatic
    fun read(): Boolean = NetworkStatus.isConnected()

    /** The device's own IPv4 address on its network (the logins' `localip` header), or "" when it has none. */
    fun write(): String = try {
        java.net.NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is java.net.Inet4Address }?.hostAddress ?: ""
    } catch (e: java.net.SocketException) {
        ""
    }
}

/** An analytics connector that takes events with their origin (and their parameters, if any). */
interface AnalyticsReporter {
    fun logEvent(origin: String, name: String, params: Bundle?)
}

/** Takes analytics events. */
interface AnalyticsEventReceiver : EventLogger

/** Takes the one handler that events are handed to. */
interface MessageHandlerRegistrar {
    fun setSink(sink: MessageHandler)
}

/** Handles one message. */
fun interface MessageHandler {
    fun handle(message: String)
}

/** A login on an activation screen, sent to the app's analytics: its type, brand, outcome and code. */
open class LoginAttemptEvent(
    type: com.prirero.android.models.ActivationInfo.Type,
    brand: String,
    state: LoginProperty.State,
    code: Int?,
    name: String = "login_evt"
) : AnalyticsEventBase(name), app.AnalyticEvent {
    @com.fasterxml.jackson.annotation.JsonProperty("properties")
    val property = LoginProperty().also {
        it.activationType = type
        it.method = brand
        it.state = state
        it.code = code
    }

    override val eventName: String get() = name ?: ""
}

/** The answer to a login on an activation screen. */
class LoginResultEvent(
    type: com.prirero.android.models.ActivationInfo.Type,
    brand: String,
    state: LoginProperty.State,
    code: Int?
) : LoginAttemptEvent(type, brand, state, code, "login_result_evt")

/** The analytics manager as the activation presenters call it. */
fun app.AnalyticsManager.Companion.instance(): app.AnalyticsManager = getInstance()

fun app.AnalyticsManager.Companion.shouldTrack(event: app.AnalyticEvent): Boolean = isValid(event)

fun app.AnalyticsManager.Companion.isTrackingDisabled(): Boolean = isDoNotTrack

/** Whether the device is online now, as the sign-in asks it. */
fun NetworkStatus.isNetworkAvailable(): Boolean = isConnected()

/** The app's translations as the accounts list reads them. */
object StringRepository {
    fun instance(): StringResolver = StringResolver { TranslationManager.instance.translate(it) }
}

fun StringResolver.localize(key: String): String = resolve(key)

/** The text of [key] in [values]: a language map is read in the app's language, else the value as it is. */
@Suppress("UNCHECKED_CAST")
fun StringResolver.localizeFrom(key: String, values: Map<String, Any?>?): String = when (val value = values?.get(key)) {
    is Map<*, *> -> TranslationManager.instance.lookup(value as Map<String, Any>, false) ?: ""
    null -> ""
    else -> value.toString()
}


/** Observes until the observer is removed (the accounts list removes its observers on dismissal). */
fun <T> androidx.lifecycle.LiveData<T>.observe(observer: androidx.lifecycle.Observer<in T>) = observeForever(observer)

/** The theme's navigation sections (one per nav key), as the accounts list reads them. */
val com.prirero.android.models.EventTheme.navigationTheme: com.prirero.android.models.EventTheme get() = this

/** Colours the status bar from a nav section's "status_bar" background colour. */
fun com.prirero.android.PrireRoActivity.applyNavTheme(nav: com.fasterxml.jackson.databind.JsonNode?) {
    val color = nav?.path("status_bar")?.path("background_color")?.asText()
    window.statusBarColor = com.prirero.android.helpers.ThemeHelper.instance().parseColor(color, window.statusBarColor)
}
