package o

import app.EventRepository
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import common.ApiClient
import common.MainApplication
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The current event; reading it before an event is open throws UninitializedPropertyAccessException. */
val EventRepository.currentEvent: PrireRoEvent get() = event

/** The installed events. */
suspend fun EventRepository.fetchList(): List<PrireRoEvent> = getEvents()

/** The push engine's register and unregister requests, on the app's request client. */
object PushRepository {
    /** Registers the device's token: the registered token, or the failure. */
    suspend fun register(repository: EventRepository, path: String, params: Map<String, Any?>): NetworkResult<String> = try {
        ApiClient.shared.request("POST", path, params)
        NetworkResult.Success(params["token"].toString())
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    /** Deletes a registered token (its path ends with the token). */
    suspend fun unregister(repository: EventRepository, path: String): NetworkResult<Any?> = try {
        NetworkResult.Success(ApiClient.shared.request("DELETE", path))
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}

/** Firebase messaging's token: the client once it is known, and the executor that fetches it. */
class FcmTokenSource private constructor() {
    val executor: Executor = Executors.newSingleThreadExecutor()

    @Volatile
    var cachedClient: FirebaseMessaging? = null

    fun client(): FirebaseMessaging = FirebaseMessaging.getInstance().also { cachedClient = it }

    companion object {
        @JvmField
        val instance = FcmTokenSource()
    }
}

/** The token of a known messaging client. */
fun FirebaseMessaging.cachedTokenTask(): Task<String> = token

object TokenFetchTasks {
    /** Fetches the token and completes [completion] with it or with the failure. */
    class FetchTokenRunnable(
        private val tokenSource: FcmTokenSource,
        private val completion: TaskCompletionSource<String>
    ) : Runnable {
        override fun run() {
            try {
                completion.setResult(Tasks.await(tokenSource.client().token))
            } catch (e: Exception) {
                completion.setException(e)
            }
        }
    }
}

/** The end of a push token key: the app, so that two apps' keys on one device differ. */
object KeySuffixProvider {
    @JvmStatic
    fun suffix(): String = MainApplication.instance.brandingName
}

/** A push token entry's state. */
enum class EntryState { REGISTERED, PENDING, DELETE_FAILED }

/** Registered tokens by key. */
val PushTokenStore.tokens get() = pushPrefs

/** Registrations to try again, by key (the value is the event's eid). */
val PushTokenStore.pending get() = retryPrefs

fun PushTokenStore.keyFor(event: PrireRoEvent): String = PushTokenStore.buildKey(event)

fun PushTokenStore.put(event: PrireRoEvent, token: String) = pushPrefs.edit().putString(keyFor(event), token).apply()

fun PushTokenStore.getString(event: PrireRoEvent): String? = pushPrefs.getString(keyFor(event), null)

fun PushTokenStore.removePending(key: String) = retryPrefs.edit().remove(key).apply()

/** A failed registration is kept to try again. */
fun PushTokenStore.onRegisterFailed(event: PrireRoEvent) = saveRetry(event)

/** A deleted token leaves the tokens and the failed deletions. */
fun PushTokenStore.remove(key: String) {
    pushPrefs.edit().remove(key).apply()
    deletePrefs.edit().remove(key).apply()
}

/** A failed deletion keeps its path to try again. */
fun PushTokenStore.onUnregisterFailed(key: String, path: String) = deletePrefs.edit().putString(key, path).apply()

/** The failed deletions' paths by key. */
fun PushTokenStore.tokenMap(): Map<String, *>? = deleteFailedEntries()
