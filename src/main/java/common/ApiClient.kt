package common

import app.AppServices
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import o.ApiConfig
import o.DBCachedResponse
import o.EventSession
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException

/**
 * The app's request client over one shared OkHttp client: a request to an endpoint (relative to
 * ApiConfig.baseUrl() unless absolute) returns the response text; a failed status throws. With the
 * cache flag a response is also kept in the local store (under the endpoint, the parameters' hash
 * and the current event), where the offline readers find it.
 */
class ApiClient(
    val httpClient: OkHttpClient = sharedClient,
    val ioContext: CoroutineDispatcher = Dispatchers.IO,
    private val databaseProvider: () -> PrireRoDB = { sharedDatabase },
    private val followsSession: Boolean = false
) {
    val dispatcher: CoroutineDispatcher get() = ioContext

    /**
     * The repository form of the client (`DataRepository(context, scope, client)`): on [client], with
     * the app's local store; [scope] is where its background work runs.
     */
    constructor(context: android.content.Context, scope: kotlinx.coroutines.CoroutineScope, client: OkHttpClient) : this(client) {
        this.scope = scope
    }

    /** Where the repository's background work runs (the application's scope unless given). */
    var scope: kotlinx.coroutines.CoroutineScope? = null
        private set

    /** Data the repository keeps in memory between requests; a reset drops it. */
    var cachedData: Any? = null

    /** Forgets the client's own event and its error notice (after a logout). */
    fun reset() {
        cachedData = null
        ownEvent = null
        calledFlag.set(false)
    }

    private var ownEvent: PrireRoEvent? = null

    /**
     * The event whose responses are cached; unset until an event is opened. The app's shared client
     * follows the event session (o.EventSession), the one holder of the event the app shows now.
     */
    var event: PrireRoEvent
        get() = (if (followsSession) EventSession.current().currentEvent else ownEvent)
            ?: throw UninitializedPropertyAccessException("No event is set")
        set(value) {
            if (followsSession) EventSession.current().currentEvent = value else ownEvent = value
        }

    /** The local store of cached responses. */
    val database: PrireRoDB get() = databaseProvider()

    /** Whether an event has been set. */
    fun hasEvent(): Boolean = (if (followsSession) EventSession.current().currentEvent else ownEvent) != null

    /** Whether an event has been set (the agenda's name for [hasEvent]). */
    fun isEventInitialized(): Boolean = hasEvent()

    /** A body with the parameters every event request carries: the event's eid and pid. */
    fun finalizeParams(params: Map<String, Any?>): Map<String, Any?> {
        if (!hasEvent()) return params
        val body = LinkedHashMap(params)
        event.eid?.let { body["eid"] = it }
        event.pid?.let { body["pid"] = it }
        return body
    }

    /** A body with the parameters every event request carries (the image row's name for [finalizeParams]). */
    fun buildParams(params: Map<String, Any?>): Map<String, Any?> = finalizeParams(params)

    /** A POST body of [params] with the parameters every event request carries. */
    fun encodeBody(params: Map<String, Any?>): Map<String, Any?> = finalizeParams(params)

    /** A POST of [params] to [url], its JSON answer read as a map, or the failure. */
    suspend fun sendRequest(url: String, params: Map<String, Any?>, headers: Map<String, String>): NetworkResult<Any?> = try {
        NetworkResult.Success(mapper.readValue(request("POST", url, params, headers), Any::class.java))
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    /** A data source can be loaded once an event is set. */
    fun isReady(): Boolean = hasEvent()

    /** Whether an event is set, under the names the data source loaders ask it by. */
    fun hasSession(): Boolean = hasEvent()

    fun isLoggedIn(): Boolean = hasEvent()

    fun hasAppEid(): Boolean = hasEvent()

    fun hasAppEidPid(): Boolean = hasEvent()

    /** The event (as [event]), under the names the data source loaders read it by. */
    val session: PrireRoEvent get() = event

    fun session(): PrireRoEvent = event

    fun identity(): PrireRoEvent = event

    fun ioContext(): CoroutineDispatcher = ioContext

    fun dispatcher(): CoroutineDispatcher = dispatcher

    /** The local store of cached responses, as the loaders reach it. */
    fun dataSources(): PrireRoDB = database

    fun service(): PrireRoDB = database

    /** This client, as the slot loader reaches it (`api().client()`). */
    fun api(): ApiClient = this

    fun client(): ApiClient = this

    /** The cached response bodies of an endpoint, its parameters' hash and an event, as they change. */
    fun fetch(endpoint: String, paramsHash: Int, eventId: String?): Flow<String> =
        database.eventDao().observe(endpoint, paramsHash, eventId).mapNotNull { it?.responseJson }

    /** The form requests, on the app's event API, in this client's context. */
    fun converter(): core.RequestConverter = core.RequestConverter({ AppServices.apiRepository.service }, ioContext)

    /** The stored event the app shows (the active one), null when none is. */
    suspend fun loadStoredEvent(): PrireRoEvent? = database.eventDao().fetchAll().firstOrNull { it.activeEvent }

    /** A PUT of [form] as a URL-encoded form to [url] on the event API: its body, or the failure. */
    suspend fun putForm(url: String, form: Map<*, *>): NetworkResult<Any?> =
        converter().let { converter -> converter.send { putForm(url, converter.fields(form)) } }

    /** A GET's response read as T; when the request fails, the response cached for it, if any. */
    inline fun <reified T : Any> getDataFlow(url: String, headers: Map<String, String>, cache: Boolean): Flow<T> =
        dataFlow("GET", url, null, headers, cache, jacksonTypeRef<T>())

    /** A POST's response read as T; when the request fails, the response cached for it, if any. */
    inline fun <reified T : Any> postDataFlow(
        url: String,
        params: Map<String, Any>,
        headers: Map<String, String>,
        cache: Boolean
    ): Flow<T> = dataFlow("POST", url, params, headers, cache, jacksonTypeRef<T>())

    fun <T : Any> dataFlow(
        method: String,
        url: String,
        params: Map<*, *>?,
        headers: Map<*, *>,
        cache: Boolean,
        type: TypeReference<T>
    ): Flow<T> = flow {
        emit(mapper.readValue(request(method, url, params, headers, cache), type))
    }.catch { failure ->
        val eventId = if (hasEvent()) event.appEIDPID else ""
        val cached = database.eventDao().observe(url, params?.hashCode() ?: 0, eventId).firstOrNull()?.responseJson
            ?: throw failure
        emit(mapper.readValue(cached, type))
    }

    private val calledFlag = AtomicBoolean(false)

    /** Set by the first error notice given through this client. */
    fun calledFlag(): AtomicBoolean = calledFlag

    suspend fun request(
        method: String,
        endpoint: String,
        params: Map<*, *>? = null,
        headers: Map<*, *>? = null,
        cache: Boolean = false
    ): String = withContext(ioContext) {
        val url = if (endpoint.startsWith("http://") || endpoint.startsWith("https://")) endpoint
        else ApiConfig.baseUrl() + endpoint.removePrefix("/")
        val builder = Request.Builder()
        headers?.forEach { (name, value) -> builder.header(name.toString(), value.toString()) }
        if (method == "GET" || method == "DELETE") {
            val httpUrl = url.toHttpUrl().newBuilder()
            params?.forEach { (name, value) -> httpUrl.addQueryParameter(name.toString(), value?.toString()) }
            builder.url(httpUrl.build()).method(method, null)
        } else {
            val body = mapper.writeValueAsString(params ?: emptyMap<String, Any?>())
            builder.url(url).method(method, body.toRequestBody("application/json".toMediaType()))
        }
        httpClient.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) throw IOException("HTTP " + response.code + ": " + text)
            if (cache) {
                val eventId = if (hasEvent()) event.appEIDPID ?: "" else ""
                database.eventDao().saveResponse(DBCachedResponse(endpoint, eventId, params?.hashCode() ?: 0, text))
            }
            text
        }
    }

    companion object {
        /** The one OkHttp client the request clients share (AppServices builds it). */
        @JvmStatic
        val sharedClient: OkHttpClient get() = AppServices.okHttpClient

        /** The app's client for its data sources; the open event is set on it. */
        @JvmStatic
        val shared: ApiClient by lazy { ApiClient(followsSession = true) }

        /** The app's local store (AppServices opens it). */
        @JvmStatic
        val sharedDatabase: PrireRoDB get() = AppServices.database

        @JvmStatic
        val mapper: ObjectMapper get() = ObjectMapperFactory.getObjectMapper()

        @JvmStatic
        fun mapper(): ObjectMapper = mapper

        @JvmStatic
        fun objectMapper(): ObjectMapper = mapper

        /** Callers reach the mapper as `ApiClient.mapperHolder.mapper()`. */
        @JvmStatic
        val mapperHolder: ObjectMapperFactory get() = ObjectMapperFactory
    }
}
