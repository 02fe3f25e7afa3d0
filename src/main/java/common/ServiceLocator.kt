package common

import android.content.Context
import android.content.SharedPreferences
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.ContrastModeHelper
import kotlinx.coroutines.CoroutineScope
import o.TranslationManager
import o.Translator
import okhttp3.OkHttpClient
import app.AppServices
import app.EventRepository
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import o.EventDataStore
import o.EventSession

/**
 * The app's one service locator: the callers of the other holder names (AppServices, Injector,
 * AppComponents, ...) are pointed here. It hands on to the existing classes, and to app.AppServices
 * for the services that one builds (client, database, scope, contrast helper), so each exists
 * once; MainApplication sets both up.
 */
object ServiceLocator {
    /** One failing child does not cancel its siblings. */
    @JvmStatic
    val applicationScope: CoroutineScope get() = AppServices.applicationScope

    private val sharedContrastModeHelper: ContrastModeHelper get() = AppServices.contrastModeHelper

    private lateinit var context: Context

    fun initialize(application: Context) {
        context = application
    }

    /** The app scope with the IO dispatcher (the same job). */
    @JvmStatic
    val ioScope: CoroutineScope get() = AppServices.applicationScope + Dispatchers.IO

    @JvmStatic
    val scope: CoroutineScope get() = applicationScope

    /** The application scope under the name the notification scheduler uses. */
    val appScope: CoroutineScope get() = applicationScope

    private val replications by lazy { ReplicationService(MainApplication.context) }

    /** The event data replicated onto this device ([ReplicationService]). */
    @JvmStatic
    fun replicationService(): ReplicationService = replications

    @JvmStatic
    fun okHttpClient(): OkHttpClient = AppServices.okHttpClient

    @JvmStatic
    fun database(): PrireRoDB = AppServices.database

    /** The event repository (accounts, events, the event requests and the current event). */
    @JvmStatic
    val repository: EventRepository get() = AppServices.apiRepository

    @JvmStatic
    fun repository(): EventRepository = repository

    @JvmStatic
    fun eventRepository(): EventRepository = repository

    @JvmStatic
    val accountRepository: EventRepository get() = repository

    val eventRepository: EventRepository get() = repository

    @JvmStatic
    fun accountRepository(): EventRepository = repository

    /** The legal requirements: requested per brand, accepted ids kept. */
    @JvmStatic
    val legalRequirementsManager: LegalRequirementsManagerImpl get() = AppServices.legalRequirementsManager

    @JvmStatic
    fun legalRequirementsManager(): LegalRequirementsManagerImpl = legalRequirementsManager

    @JvmStatic
    fun activationStore(): LegalRequirementsManagerImpl = legalRequirementsManager

    /** Names the cached copies of the legal PDFs. */
    @JvmStatic
    fun pdfNameGenerator(): LegalRequirementsManagerImpl = legalRequirementsManager

    /** The legal documents cached for offline use. */
    @JvmStatic
    fun cachedLegalDocumentsStoreManager(): CachedLegalDocumentsStoreManager = AppServices.cachedLegalDocumentsStore

    /** The translator under the name the legal dialogs use. */
    @JvmStatic
    fun getTranslationHelper(): TranslationHelper = TranslationManager.instance

    /** The legal requirements manager, as the legal dialogs name it. */
    @JvmStatic
    fun getLegalRequirementsRepository(): LegalRequirementsManagerImpl = legalRequirementsManager

    @JvmStatic
    fun strings(): Translator = TranslationManager.instance

    /** Encrypted preferences of this name. */
    @JvmStatic
    fun sharedPreferences(name: String): SharedPreferences = AppServices.encryptedPrefs(name)

    /** The app's state, with the session of the event it shows now. */
    @JvmStatic
    fun getAppState(): AppState = AppState

    @JvmStatic
    fun state(): AppState = AppState

    /** The session of the event the app shows now. */
    @JvmStatic
    fun eventHolder(): EventSession = EventSession.current()

    /** The event holder under the name the notification scheduler calls. */
    @JvmStatic
    fun eventStore(): EventSession = eventHolder()

    /** The event list's store, on the app's database. */
    @JvmStatic
    fun eventDataStore(): EventDataStore = EventDataStore(AppServices.database)

    @JvmStatic
    fun contrastModeHelper(): ContrastModeHelper = sharedContrastModeHelper

    @JvmStatic
    fun getContrastModeHelper(): ContrastModeHelper = sharedContrastModeHelper

    @JvmStatic
    fun translator(): Translator = TranslationManager.instance

    @JvmStatic
    fun getTranslator(): Translator = TranslationManager.instance

    @JvmStatic
    fun translations(): Translator = TranslationManager.instance

    /** Subscriptions to the app's one signal socket. */
    @JvmStatic
    fun signalManager(): o.SignalManager = o.SignalManager(app.Defaults.signalClient())

    @JvmStatic
    fun httpClient(): OkHttpClient = AppServices.okHttpClient

    /** How web views send the requests they intercept: over the one client. */
    @JvmStatic
    fun defaultRequestConfig(): o.RequestConfig = o.RequestConfig(httpClient())

    /** The engine that web pages' answers hand their events to. */
    @JvmStatic
    fun scriptExecutor(): AppScriptsExecutor = appScriptsExecutor()

    @JvmStatic
    /** The application's context. */
    fun getApplicationContext(): Context = context

    fun preferences(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(name: String): SharedPreferences = preferences(name)

    private val sharedAppScriptsExecutor: AppScriptsExecutor by lazy { AppScriptsExecutor() }

    /** The app-script engine; every holder of it hands on to this one instance. */
    @JvmStatic
    fun appScriptsExecutor(): AppScriptsExecutor = sharedAppScriptsExecutor

    @JvmStatic
    fun defaultExecutor(): AppScriptsExecutor = sharedAppScriptsExecutor

    @JvmStatic
    fun getAppScriptsExecutor(): AppScriptsExecutor = sharedAppScriptsExecutor

    /** The app-script engine, as the sync's view model names it. */
    @JvmStatic
    fun executor(): AppScriptsExecutor = sharedAppScriptsExecutor

    /** The app's one signal socket, which the sync's view model connects once an event is activated. */
    @JvmStatic
    fun mapping(): app.AppWebSocket = app.Defaults.signalClient()

    @JvmStatic
    fun getEventDataCleaner(): EventDataCleaner = EventDataCleaner(ApiClient.sharedDatabase)

    // The activation screens' services: the activation repository (the brand of the requests,
    // the invitations of an account's token, the tokens kept, the installed events) and the
    // account requests.
    private val sharedActivationRepository by lazy { o.ActivationRepository(repository) }

    private val sharedAccountService by lazy { com.prirero.android.activation.account.AccountService() }

    @JvmStatic
    fun activationRepository(): o.ActivationRepository = sharedActivationRepository

    @JvmStatic
    fun eventSource(): o.EventSource = sharedActivationRepository

    @JvmStatic
    fun createFeeder(): o.EventSource = sharedActivationRepository

    @JvmStatic
    fun feeder(): o.EventSource = sharedActivationRepository

    @JvmStatic
    fun byteArrayFeeder(): o.EventSource = sharedActivationRepository

    @JvmStatic
    fun getActivationDependencies(): o.EventSource = sharedActivationRepository

    @JvmStatic
    fun tokenBuffer(): o.ActivationRepository = sharedActivationRepository

    @JvmStatic
    fun activatedEvents(): o.ActivationRepository = sharedActivationRepository

    @JvmStatic
    fun accountService(): com.prirero.android.activation.account.AccountService = sharedAccountService

    @JvmStatic
    fun accountApi(): com.prirero.android.activation.account.AccountService = sharedAccountService

    /** The app's requests: the account requests (sign-up) and the live-stream requests (the clap view's). */
    @JvmStatic
    fun api(): o.AppApi = o.AppApi(repository, sharedAccountService)
}
