/*
 * Registers and unregisters this device's FCM push token with each event's engine, and tracks the
 * results in a local store of tokens and pending registrations. Both register and unregister get
 * the engine URL from a class loaded by reflection, calling its read method with the event's node
 * URL and id. They then run the network call on the IO dispatcher. A successful call updates the
 * store; a failed one is reported and passed to the store's failure hooks. buildParams turns the
 * Play Services token Task into a suspending call using the two listener classes.
 */
package o

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import common.AppServices
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushTokenManager {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    val store = PushTokenStore()

    @JvmStatic
    fun registerCurrentEvent() {
        /* the current event may not be set yet */
        val event = try {
            AppServices.repository.currentEvent
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

        // Registration is skipped when the event's key is already in either the token set or the
        // pending set.
        event?.let { currentEvent ->
            val notRegistered = !store.tokens.contains(store.keyFor(currentEvent)) &&
                !store.pending.contains(store.keyFor(currentEvent))

            if (notRegistered) register(currentEvent)
        }
    }

    fun register(event: PrireRoEvent) {
        // The request runs in the app scope on the IO dispatcher, so register returns at once and
        // reports failures only through the store.
        AppServices.scope.launch(ioDispatcher) {
            try {
                /* the engine URL is resolved from the event's node URL and id */
                val engineUrl = try {
                    (ClassResolver.resolve(
                        32 - Gravity.getAbsoluteGravity(0, 0),
                        (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                        48 - AndroidCharacter.getMirror('0').code
                    ) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java)
                        .invoke(null, event.nodeUrl, event.eid) as String?
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by read in InvocationTargetException.
                    // Rethrowing the cause lets the outer catch log the real exception and mark
                    // the registration failed.
                    throw e.cause ?: e
                }
                val path = "$engineUrl/push/register"

                val result = PushRepository.register(
                    AppServices.repository,
                    path,
                    buildParams()
                )

                if (result is NetworkResult.Success) {
                    val token = result.data
                    val key = store.keyFor(event)
                    // The token is stored before the pending entry is removed, so the key is in at
                    // least one of the two sets throughout.
                    store.put(event, token)
                    store.removePending(key)
                }

                if (result is NetworkResult.Error) {
                    ErrorReporter.reportHttpError(result.exception, result.httpCode.toString())
                    store.onRegisterFailed(event)
                }
            } catch (e: Exception) {
                logError(e)
                store.onRegisterFailed(event)
            }
        }
    }

    /**
     * This suspends until the token task finishes. It reuses the cached client's task if there is
     * one, or else queues a FetchTokenRunnable on the source's executor to complete a new
     * TaskCompletionSource. A failure comes back as an IllegalArgumentException, which register's
     * catch handles.
     */
    suspend fun buildParams() = suspendCoroutine<String> { continuation ->
        val tokenSource = FcmTokenSource.instance
        val client = tokenSource.cachedClient
        val task: Task<String> = if (client != null) {
            client.cachedTokenTask()
        } else {
            val source = TaskCompletionSource<String>()
            tokenSource.executor.execute(TokenFetchTasks.FetchTokenRunnable(tokenSource, source))
            source.task
        }

        task.addOnSuccessListener(TokenSuccessListener<String>(continuation))
            .addOnFailureListener(TokenFailureListener(continuation))
    }.let {
        // Only the token is fetched; the platform, device type and udid values are fixed strings.
        mapOf(
            "platform" to "android",
            "app_version" to AppInfo.instance.versionName(),
            "token" to it,
            "device_name" to DeviceInfo.name(),
            "device_id" to DeviceId.get(),
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }

    /**
     * The pending entry is cleared synchronously, before any network call, so refreshPushState can
     * no longer match this event for registration.
     */
    fun unregister(event: PrireRoEvent) {
        val key = store.keyFor(event)

        /* remove any pending registration */
        store.removePending(key)

        // Only an event with a stored token sends a request; without one, the only effect is
        // clearing the pending entry.
        store.getString(event)?.let { token ->
            val engineUrl = try {
                (ClassResolver.resolve(
                    -16777184 - Color.rgb(0, 0, 0),
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    Process.myTid() shr 22
                ) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java)
                    .invoke(null, event.nodeUrl, event.eid) as String?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The token is the last path segment, so engine URL E and token T give "E/push/T".
            val path = "$engineUrl/push/$token"

            unregisterToken(key, path)
        }
    }

    /**
     * The key leaves the store only on Success; on an error the key and full path go to
     * onUnregisterFailed.
     */
    private fun unregisterToken(key: String, path: String) {
        AppServices.scope.launch(ioDispatcher) {
            try {
                val result = PushRepository.unregister(AppServices.repository, path)

                if (result is NetworkResult.Success) {
                    result.data
                    store.remove(key)
                }

                if (result is NetworkResult.Error) {
                    ErrorReporter.reportHttpError(result.exception, result.httpCode.toString())
                    store.onUnregisterFailed(key, path)
                }
            } catch (e: Exception) {
                logError(e)
                store.onUnregisterFailed(key, path)
            }
        }
    }

    fun logError(e: Throwable) = ErrorReporter.report(e)

    @JvmStatic
    fun refreshPushState() {
        AppServices.scope.launch(ioDispatcher) {
            /* get all pending (requested to register) events */
            val requested = store.pending.all ?: HashMap<String, Any?>()

            /* register again the known events that have a pending registration */
            AppServices.repository.fetchList()
                .filter { e -> requested.any { r -> r.value == e.eid } }
                .forEach { e -> register(e) }
        }

        // This runs on the calling thread right after the coroutine is launched, without waiting
        // for it. Each entry's value is used as the unregister request path.
        store.tokenMap()?.map {
            unregisterToken(it.key, it.value.toString())
        }
    }
}
