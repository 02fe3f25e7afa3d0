/*
 * SessionLoader gives an event its node info, builds one header map and starts the session, user
 * and bootstrap requests through EventLoader at the same time in the caller's scope. Once all
 * three have finished, it stores the session and user on the event and reports each failure
 * through onError on the callback context. A successful bootstrap then drives the rest in order:
 * catalog load, analytics and crash reporting, nav merging, settings, event setup and finally
 * onLoaded. The companion's decodeString and decodeName build text at runtime from tables, and
 * decodeString does this through reflective calls.
 */
package o

import android.graphics.PointF
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Loads the session, user and bootstrap data of an event in parallel and applies them to the event.
 */
public class SessionLoader(
    private var event: PrireRoEvent,
    private var info: NodeInfo,
    private var buffer: EventLoader,
    private var onError: Function2<Throwable, Int?, Unit>,
    private var onLoaded: Function1<PrireRoEvent, Unit>
) {
    /**
     * Suspends until all three requests finish and returns only the bootstrap result, so session
     * or user failures never change the return value. One call may invoke onError up to three
     * times. The async children belong to the given scope, and an exception thrown inside a fetch
     * comes back out of its await.
     */
    public suspend fun load(scope: CoroutineScope): NetworkResult<Map<String, Any>> {
        event.nodeInfo = info
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val pid = event.pid
        // Insertion order is kept, so User-Agent and jailbroken overwrite any auth header with the
        // same name. The same map instance goes to all three fetches.
        val headers: MutableMap<String, Any> = LinkedHashMap()
        headers.putAll(event.serverAuthHeaders)
        headers.put("User-Agent", AppEnvironment.appState().userAgent())
        headers.put("jailbroken", AppEnvironment.isJailbroken())
        DeviceStatus.updateDeviceStatusDocument()
        // None of the three blocks waits for another, so the requests run concurrently.
        val sessionResultDeferred =
            scope.async { buffer.fetchSession(nodeUrl, eid, headers) }
        val userResultDeferred =
            scope.async { buffer.fetchUser(nodeUrl, eid, pid, headers) }
        val bootstrapResultDeferred =
            scope.async { buffer.fetchBootstrap(nodeUrl, eid, headers) }

        // all three requests are awaited before any result is applied
        val sessionResult = sessionResultDeferred.await()
        val userResult = userResultDeferred.await()
        val result = bootstrapResultDeferred.await()

        // apply session data
        if (sessionResult is NetworkResult.Success) {
            // The cast is nullable, so a Success carrying null data clears sessionData.
            event.sessionData = sessionResult.data as Session?
        } else if (sessionResult is NetworkResult.Error) {
            val exception = sessionResult.exception
            val httpCode = sessionResult.httpCode
            // load waits for this callback to return on the callback context before it moves on to
            // the user result.
            withContext(buffer.callbackContext()) { onError(exception, httpCode) }
        }

        // apply user data
        if (userResult is NetworkResult.Success) {
            val user: User? = userResult.data as User?
            event.user = user

            // Runs even when the user is null.
            EventLoader.saveUser(event, user)
        } else if (userResult is NetworkResult.Error) {
            val exception = userResult.exception
            val httpCode = userResult.httpCode
            withContext(buffer.callbackContext()) { onError(exception, httpCode) }
        }

        // apply bootstrap data
        if (result is NetworkResult.Success) {
            // The non-null cast throws if a Success carries null data.
            val bootstrapData = result.data as Map<String, Any>
            event.bootstrapData = bootstrapData
            val eventCatalogManager: MCProviderResult = buffer.eventCatalogManager()
            eventCatalogManager.load(event)

            // analytics endpoint and a fresh analytics session id
            val analyticsInitSuccess: AnalyticsInitSuccess = buffer.analytics()
            analyticsInitSuccess.endpoint = bootstrapData.get("analytics_endpoint") as? String
            // A new random id is created on every successful bootstrap, so each load starts a new
            // analytics session.
            analyticsInitSuccess.sessionId = UUID.randomUUID().toString()
            val crashSystem: AnalyticsProvider = buffer.crashReporting()
            // A missing or non-boolean error_reporting entry turns crash reporting off.
            crashSystem.setEnabled((bootstrapData.get("error_reporting") as? Boolean) ?: false)

            // Setup navigation tree for this event
            val navMap: MutableMap<String, Map<String, Any>> = bootstrapData.get("navs") as MutableMap<String, Map<String, Any>>
            // A null eventConfig becomes an empty map. The navs cast just above throws if
            // bootstrap has no navs entry.
            val eventConfig: Map<String, Any> = event.eventConfig.orEmpty() as Map<String, Any>
            // A null result skips the merge below.
            val navData: Map<String, Any>? = buffer.loadNavData(event, eventConfig)

            // merges the extra nav data into the nav it names
            if (navData != null) {
                var navId = navData.get("")
                if (navId == null) {
                    // Used only when the first lookup gives null.
                    navId = navData.get("nav_id")
                }
                val navIdString = navId as? String
                // A nav id that is not a String skips the merge.
                if (navIdString != null) {
                    // Copies the existing nav, so the map held in navMap is not changed in place.
                    // For example, nav {title:A} merged with {nav_id:"a", color:B} gives {title:A,
                    // nav_id:"a", color:B}, and navData wins when a key appears in both.
                    val map = navMap.get(navIdString)?.toMutableMap()
                    val navSettings = if (map == null) mutableMapOf<String, Any>() else map
                    navSettings.putAll(navData)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    // The merged settings are stored under the key returned by decodeString, not
                    // under navIdString.
                    navMap.put(
                        decodeString(
                            (50565 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                            7 - TextUtils.indexOf("", '0'),
                            Gravity.getAbsoluteGravity(0, 0)
                        ).intern(),
                        navSettings
                    )
                }
            }
            // The buffer gets the bootstrap first, then app state gets the navs, then the event is
            // applied.
            buffer.applyBootstrapData(bootstrapData)
            AppEnvironment.appState().setNavs(navMap)
            EventLoader.applyEvent(event)

            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The non-null cast throws before applySettings if this entry is absent or is not a
            // map.
            val eventSettings = bootstrapData.get(
                decodeString(
                    ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 359).toChar(),
                    6 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    8 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                ).intern()
            ) as Map<String, Any>
            EventLoader.applySettings(eventSettings)
            EventLoader.finishEventSetup(event)
            // The startup helper is notified before onLoaded runs.
            StartupHelper.instance().value.onEventLoaded()

            // onLoaded is reached only on bootstrap success.
            withContext(buffer.callbackContext()) { onLoaded(event) }
        } else if (result is NetworkResult.Error) {
            val exception = result.exception
            val httpCode = result.httpCode
            withContext(buffer.callbackContext()) { onError(exception, httpCode) }
        }
        return result
    }

    companion object {
        @JvmField
        val nameData: ByteArray = byteArrayOf()

        const val NAME_KEY: Int = 147

        private val encodedChars: CharArray = charArrayOf()

        /**
         * Every per-character call in decodeString receives this as its third long argument.
         */
        private val decodeSeed: Long = 5995537484355954732L

        // Decodes an obfuscated string; each character goes through reflectively looked-up helpers.
        private fun decodeString(key: Char, length: Int, offset: Int): String {
            // Neither loop increments index itself. Each pass relies on the reflective call at its
            // end to move cursor.index forward, and the loop would not end without it.
            val cursor = DecodeCursor()
            // Holds one long per output character between the two passes.
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val slot = cursor.index
                // offset plus length must stay within encodedChars.
                val encoded = encodedChars[offset + cursor.index]
                val flag: Byte = 0
                var step: Byte = flag
                val mixed: Long = try {
                    val type = ClassTable.lookup(
                        ExpandableListView.getPackedPositionGroup(0L) + 28,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                        MotionEvent.axisFromString("") + 420
                    ) as Class<*>
                    // The method name comes from decodeName(0, 0, 0). Size 0 gives a one-byte
                    // name. The call turns the character code into a long.
                    type.getMethod(decodeName(flag.toInt(), step, step.toShort()), Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a helper's exception in InvocationTargetException.
                    // Rethrowing the cause hands the caller the helper's own exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val position = cursor.index.toLong()
                val seed = decodeSeed
                val value: Long = try {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val type = ClassTable.lookup(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 3,
                        ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 53186).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 743
                    ) as Class<*>
                    // With step at 1, decodeName starts from a different first byte while the size
                    // stays 0, so the name has a different single byte.
                    step = (flag + 1).toByte()
                    type.getMethod(
                        decodeName(flag.toInt(), step, (step - 1).toShort()),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, mixed, position, seed, key.code) as Long
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Written to the slot captured before the helper calls.
                values[slot] = value
                // advances the cursor
                try {
                    (ClassTable.lookup(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 17,
                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 30225).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 854
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The second pass narrows each long to Int and then to Char, keeping only the low 16
            // bits.
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                chars[cursor.index] = values[cursor.index].toInt().toChar()
                // advances the cursor
                try {
                    val pointLength = PointF.length(0.0F, 0.0F)
                    (ClassTable.lookup(
                        17 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ((if (pointLength > 0.0F) 1 else if (pointLength == 0.0F) 0 else -1) + 30225).toChar(),
                        TextUtils.indexOf("", '0') + 855
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            return String(chars)
        }

        // Builds a method name from nameData.
        private fun decodeName(offset: Int, base: Byte, size: Short): String {
            // The size sets the output length as size * 4 + 1. Size 0 gives 1 byte and size 2
            // gives 9 bytes.
            val length = size * 4 + 1
            // The first byte is 120 minus twice base, so base 0 starts at 120 and base 1 at 118.
            var value = 120 - base * 2
            val data = nameData
            // Reading starts at offset * 2 + 4 in nameData.
            var position = offset * 2 + 4
            val out = ByteArray(length)
            var index = -1
            val last = length - 1
            if (data == null) {
                value = position + last
                position++
                index = -1
            }
            // Each byte after the first is the previous value plus the next data byte, truncated
            // to a byte. The loop consumes length - 1 data bytes.
            while (true) {
                index++
                out[index] = value.toByte()
                if (index == last) {
                    // This String constructor uses 0 as the high byte, so each byte becomes one
                    // char in the range 0–255.
                    return java.lang.String(out, 0).toString()
                }
                // nameData must hold at least position + last bytes, or this read throws.
                val next = data[position]
                position++
                value = next + value
            }
        }
    }
}
