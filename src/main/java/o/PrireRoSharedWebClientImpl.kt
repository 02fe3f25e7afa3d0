package o

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiClient
import common.MainApplication
import common.ServiceLocator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.CookieManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The shared web client: signs in by an activation code, then opens the code's stored event or
 * downloads and stores it (EventDispatchAction), passing on only its first error (ErrorNotifyAction).
 * It is the event loader (its requests, its once-only flag) that SessionLoader loads an event through.
 * Its sign-in's path is built by a hidden class (ReflectiveInvokeAction), so a run stops there.
 */
class PrireRoSharedWebClientImpl : EventLoader() {

    /** The cookies of the app's requests (the shared OkHttp client's store). */
    fun cookieManager(): CookieManager = app.AppServices.cookieManager

    /** Set by the first error passed on to the caller. */
    fun errorReported(): AtomicBoolean = doneFlag()

    /** The request client: the local store and its stored event, the dispatcher, form PUTs. */
    fun httpClient(): ApiClient = ApiClient.shared

    /**
     * Signs in by the code: a PUT of the code's activation form to the path that a hidden class
     * builds from the API's base URL and the code. False, with the failure passed on, when it fails.
     */
    suspend fun authenticate(actCode: String, onError: (Throwable, Int?) -> Unit): Boolean {
        val answer = try {
            coroutineScope { ReflectiveInvokeAction(ApiConfig.baseUrl(), actCode, this@PrireRoSharedWebClientImpl, activationForm(actCode, "", "")).invoke(this) }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
        if (answer is NetworkResult.Error) {
            notifyError(onError, answer.exception, answer.httpCode)
            return false
        }
        return true
    }

    /** Loads the event's session, person and bootstrap (SessionLoader), then hands the event on. */
    suspend fun openEvent(event: PrireRoEvent, onEvent: (PrireRoEvent) -> Unit, onError: (Throwable, Int?) -> Unit) {
        coroutineScope {
            val info = event.nodeInfo ?: NodeInfo(eventId = event.eid.orEmpty(), activationCode = event.actCode.orEmpty())
            val errors: (Throwable, Int?) -> Unit = { e, code -> launch { notifyError(onError, e, code) } }
            @Suppress("UNCHECKED_CAST")
            SessionLoader(event, info, this@PrireRoSharedWebClientImpl, errors as kotlin.jvm.functions.Function2<Throwable, Int?, Unit>,
                onEvent as kotlin.jvm.functions.Function1<PrireRoEvent, Unit>).load(this)
        }
    }

    /**
     * Downloads the code's event from the activation service (with the person's field, when given),
     * keeps it in the event store and opens it. A failure is passed on with the answer's body as its
     * message (the service's error info) and its HTTP code, or without a code when no answer came.
     */
    suspend fun downloadAndStoreEvent(
        actCode: String,
        paxFieldLabel: String,
        paxFieldValue: String,
        onEvent: (PrireRoEvent) -> Unit,
        onError: (Throwable, Int?) -> Unit
    ) {
        val event = try {
            withContext(httpClient().dispatcher) { download(actCode, paxFieldLabel, paxFieldValue) }
        } catch (e: HttpError) {
            notifyError(onError, e, e.httpCode)
            return
        } catch (e: Exception) {
            notifyError(onError, e, null)
            return
        }
        ServiceLocator.repository().saveEvent(event)
        openEvent(event, onEvent, onError)
    }

    /** Passes a failure on to the caller in the callbacks' context, the first one only. */
    private suspend fun notifyError(onError: (Throwable, Int?) -> Unit, error: Throwable, code: Int?) =
        withContext(callbackContext()) { ErrorNotifyAction(this@PrireRoSharedWebClientImpl, onError, error, code).invoke(this) }

    private fun activationForm(code: String, paxFieldLabel: String, paxFieldValue: String): Map<String, Any> {
        val form = mutableMapOf<String, Any>(
            "code" to code,
            "language" to LocaleHelper.getLanguage(),
            "branding" to MainApplication.instance.brandingName,
            "scheme" to DeepLinkConfig.config.getScheme()
        )
        if (paxFieldLabel.isNotEmpty() && paxFieldValue.isNotEmpty()) {
            form["paxField"] = paxFieldLabel
            form["paxValue"] = paxFieldValue
        }
        return form
    }

    /** The activation service's answer to the code (ApiConfig.getActivationUrl): the event. */
    private fun download(code: String, paxFieldLabel: String, paxFieldValue: String): PrireRoEvent {
        val mapper = ObjectMapperFactory.getObjectMapper()
        val request = Request.Builder().url(ApiConfig.getActivationUrl())
            .post(mapper.writeValueAsString(activationForm(code, paxFieldLabel, paxFieldValue)).toRequestBody("application/json".toMediaType()))
            .build()
        ServiceLocator.httpClient().newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw HttpError(body, response.code)
            return mapper.readValue(body, PrireRoEvent::class.java)
        }
    }

    private class HttpError(body: String, val httpCode: Int) : IOException(body)
}

/** Room's transaction runner (its `withTransaction`), as the client's blocks call it. */
object DatabaseTransactions {
    suspend fun <R> withTransaction(database: RoomDatabase, block: suspend () -> R): R = database.withTransaction(block)
}
