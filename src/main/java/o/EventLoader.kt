package o

import android.media.AudioTrack
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.User
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import common.ServiceLocator
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The event bootstrap's loader ([SessionLoader]): the node's three requests for an event (its
 * session, the person, the bootstrap document), where their answers go (the event store, the
 * analytics and error-reporting settings, the navs), and the context the callbacks run on.
 * Each request's path is built by a hidden class, as the first commit's twin (o/StringStoreLambda)
 * builds the bootstrap's, so a request stops there and answers with its error.
 */
open class EventLoader : ConcatBuffer {
    private val done = AtomicBoolean()
    private val analytics = AnalyticsInitSuccess()
    private val errorReporting = AnalyticsProvider()
    private val eventStore = MCProviderResult()

    override fun doneFlag(): AtomicBoolean = done

    suspend fun fetchSession(nodeUrl: String?, eid: String?, headers: Map<String, Any>): NetworkResult<Session> =
        request(headers, Session::class.java) { hiddenPath(nodeUrl, eid) }

    suspend fun fetchUser(nodeUrl: String?, eid: String?, pid: String?, headers: Map<String, Any>): NetworkResult<User> =
        request(headers, User::class.java) { hiddenPath(nodeUrl, eid) + "/" + pid }

    suspend fun fetchBootstrap(nodeUrl: String?, eid: String?, headers: Map<String, Any>): NetworkResult<Map<String, Any>> =
        request(headers, Map::class.java) { hiddenPath(nodeUrl, eid) }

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

    private suspend fun <T> request(headers: Map<String, Any>, type: Class<*>, path: () -> String): NetworkResult<T> =
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(path())
                    .headers(headers.mapValues { it.value.toString() }.toHeaders()).get().build()
                ServiceLocator.httpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        NetworkResult.Error(IOException(response.message), response.code)
                    } else {
                        NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readValue(response.body!!.byteStream(), type) as T)
                    }
                }
            } catch (e: Throwable) {
                NetworkResult.Error(e)
            }
        }

    private fun hiddenPath(nodeUrl: String?, eid: String?): String = try {
        (HiddenClasses.load(
            32 - AudioTrack.getMinVolume().compareTo(0.0f),
            View.MeasureSpec.getMode(0).toChar(),
            ViewConfiguration.getScrollBarSize() shr 8,
        ) as Class<*>).getMethod("IconCompatParcelizer", String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid) as String
    } catch (e: Throwable) {
        throw e.cause ?: e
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
