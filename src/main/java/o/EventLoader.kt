package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.User
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import common.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CancellationException

/**
 * The event bootstrap's loader ([SessionLoader]): the node's three requests for an event (its
 * session, the person, the bootstrap document), where their answers go (the event store, the
 * analytics and error-reporting settings, the navs), and the context the callbacks run on.
 * Each request's path is built by a hidden class (the first commit's request lambdas), so a request
 * stops there and answers with its error.
 */
open class EventLoader : ConcatBuffer {
    private val done = AtomicBoolean()
    private val analytics = AnalyticsInitSuccess()
    private val errorReporting = AnalyticsProvider()
    private val eventStore = MCProviderResult()

    override fun doneFlag(): AtomicBoolean = done

    override fun presenter(): core.RequestConverter = ApiClient.shared.converter()

    /** The session: a PUT of the headers as a form (`core.writeWithReflectionA`, as the twin's session request). */
    suspend fun fetchSession(nodeUrl: String?, eid: String?, headers: Map<String, Any>): NetworkResult<Session> =
        answer { core.writeWithReflectionA(nodeUrl.orEmpty(), eid.orEmpty(), ApiClient.shared, headers) }

    /** The person: the first commit's `UserLoadLambda` (a GET, after the protector's check). */
    suspend fun fetchUser(nodeUrl: String?, eid: String?, pid: String?, headers: Map<String, Any>): NetworkResult<User> =
        answer { runLambda(UserLoadLambda(nodeUrl.orEmpty(), eid.orEmpty(), pid.orEmpty(), this, headers, null)) }

    /** The bootstrap document: the first commit's `StringStoreLambda` (a POST). */
    suspend fun fetchBootstrap(nodeUrl: String?, eid: String?, headers: Map<String, Any>): NetworkResult<Map<String, Any>> =
        answer { runLambda(StringStoreLambda(nodeUrl.orEmpty(), eid.orEmpty(), this, headers, null)) }

    /** Callbacks run on the main thread. */
    fun callbackContext(): CoroutineContext = Dispatchers.Main

    /** The event store the loaded event is saved to. */
    fun eventCatalogManager(): MCProviderResult = eventStore

    fun analytics(): AnalyticsInitSuccess = analytics

    fun crashReporting(): AnalyticsProvider = errorReporting

    /**
     * The nav the event's config adds to the bootstrap's navs (its "nav" map, with the id of the
     * nav it merges into), or null.
     */
    fun loadNavData(event: PrireRoEvent, eventConfig: Map<String, Any>): Map<String, Any>? =
        eventConfig["nav"] as? Map<String, Any>

    /** The bootstrap document's theme becomes the app's theme. */
    fun applyBootstrapData(bootstrapData: Map<String, Any>) {
        val theme = bootstrapData["theme"] ?: return
        ThemeHelper.getInstance().eventTheme = EventTheme(ObjectMapperFactory.getObjectMapper().valueToTree(theme))
    }

    private suspend fun runLambda(lambda: Any): Any? = coroutineScope { (lambda as suspend CoroutineScope.() -> Any?).invoke(this) }

    /** A request's answer; a failure before it (a hidden path, a check) is its error. */
    private suspend fun <T> answer(request: suspend () -> Any?): NetworkResult<T> = try {
        request() as NetworkResult<T>
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        NetworkResult.Error(e)
    }

    companion object {
        /** Keeps the loaded person on the event in the event store. */
        @JvmStatic
        fun saveUser(event: PrireRoEvent, user: User?) {
            event.user = user
        }

        /** Makes the loaded event the current one. */
        @JvmStatic
        fun applyEvent(event: PrireRoEvent) {
            EventSession.current().currentEvent = event
        }

        /** The bootstrap's event settings go on the current event. */
        @JvmStatic
        fun applySettings(settings: Map<String, Any>?) {
            EventSession.current().event?.eventSettings = settings
        }

        /** The loaded event is set up: it is the active one, no longer activating, and saved so. */
        @JvmStatic
        fun finishEventSetup(event: PrireRoEvent) {
            event.activeEvent = true
            event.isActivating = false
            MCProviderResult().load(event)
        }
    }
}
