/*
 * Runs the startup sequence for one event. It attaches node info, builds one shared header map,
 * then starts three concurrent requests through helper lambdas for session, user and bootstrap
 * data. After awaiting all three, it applies each success to the event and loader, and reports
 * each failure to onError on the loader's main context. Only a successful bootstrap saves the
 * event, configures analytics, error reporting, navs and config, and finally calls onReady, and
 * the bootstrap result is always what gets returned. A private companion holds the reflective
 * string decoder used for two map keys.
 */
package o

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Holds the inputs for one bootstrap run; onError and onReady are nullable callbacks that are only
 * passed on to the failure and ready lambdas.
 */
class SessionBootstrapCoroutine(
    private val event: PrireRoEvent,
    private val info: NodeInfo,
    private val loader: EventLoader,
    private val onError: Function2<Any?, Any?, Unit>?,
    private val onReady: Function1<Any?, Unit>?
) {
    /**
     * Must be called from a coroutine; the three requests run as async children of the given
     * scope, and an exception thrown inside one of them surfaces when it is awaited.
     */
    suspend operator fun invoke(scope: CoroutineScope): NetworkResult<Map<String, Any>> {
        // The event receives the node info before its URL and ids are read on the following lines.
        event.setNodeInfo(info)

        val baseUrl = event.nodeUrl
        val eid = event.eid
        val pid = event.pid

        // One header map is built and handed to all three requests; because the user agent and
        // jailbroken entries are put after the auth headers, they replace any auth header with the
        // same key.
        val headers = LinkedHashMap<String, Any>().apply {
            putAll(event.serverAuthHeaders)
            put("User-Agent", AppRuntime.current().userAgent())
            put("jailbroken", AppRuntime.isJailbroken())
        }

        DeviceStatus.updateDeviceStatusDocument()

        // All three async blocks are started before any await, so the requests run concurrently;
        // each lambda receives the async block's own scope.
        val sessionDeferred = scope.async {
            ReflectiveInvokeAction(baseUrl, eid, loader, headers).invoke(this)
        }

        val userDeferred = scope.async {
            UserLoadLambda(baseUrl, eid, pid, loader, headers).invoke(this)
        }

        val bootstrapDeferred = scope.async {
            StringStoreLambda(baseUrl, eid, loader, headers).invoke(this)
        }

        // Awaiting in fixed order costs nothing extra, since all three requests are already
        // running; the total wait is about that of the slowest one.
        val sessionResult = sessionDeferred.await()
        val userResult = userDeferred.await()
        val bootstrapResult = bootstrapDeferred.await()

        // Success and Error are checked separately for each result; any other NetworkResult type
        // passes through both checks with no effect.
        if (sessionResult is NetworkResult.Success) {
            event.setSessionData(sessionResult.data as Session)
        }
        // A session failure is reported but does not stop the user and bootstrap results from
        // being processed.
        if (sessionResult is NetworkResult.Error) {
            withContext(loader.mainContext()) {
                OnceFailureLambda(loader, onError, sessionResult.exception, sessionResult.httpCode).invoke(this)
            }
        }
        if (userResult is NetworkResult.Success) {
            val user = userResult.data as User
            event.setUser(user)
            // The user is both stored on the event and handed to EventLoader.saveUser.
            EventLoader.saveUser(event, user)
        }
        if (userResult is NetworkResult.Error) {
            withContext(loader.mainContext()) {
                OnceCompletionLambda(loader, onError, userResult.exception, userResult.httpCode).invoke(this)
            }
        }
        // Everything in this block runs only when the bootstrap request succeeded; onReady is
        // reached only after all the steps above it have finished.
        if (bootstrapResult is NetworkResult.Success) {
            val data = bootstrapResult.data as Map<String, Any>
            event.setBootstrapData(data)
            loader.eventStore().save(event)

            val analytics = loader.analytics()
            // A missing or non-string analytics_endpoint leaves the endpoint null; a fresh random
            // session id is generated on every successful bootstrap.
            analytics.endpoint = data["analytics_endpoint"] as? String
            analytics.sessionId = UUID.randomUUID().toString()
            // Error reporting is enabled only when error_reporting holds the Boolean true; a
            // missing key or a value of another type gives false.
            loader.errorReporting().setEnabled(
                data["error_reporting"] as? Boolean ?: false
            )

            // The unchecked cast means a missing navs entry throws here, before any of the later
            // steps run.
            val navs = data["navs"] as MutableMap<String, Map<String, Any>>
            val eventConfig = event.eventConfig
            val navOverride = loader.loadNavOverride(event, eventConfig)
            if (navOverride != null) {
                // The nav id comes from the first of the two lookup keys that holds a value; if
                // that value is not a String, the merge is skipped.
                val navId = (navOverride[""] ?: navOverride["nav_id"]) as? String
                if (navId != null) {
                    // Override values win on clashes: if navs has A = {title: x, color: y} and the
                    // override is {nav_id: A, color: z}, merged becomes {title: x, color: z,
                    // nav_id: A}; with no existing entry, merged holds only the override.
                    val merged = navs[navId]?.toMutableMap() ?: LinkedHashMap()
                    merged.putAll(navOverride)
                    val time = SystemClock.currentThreadTimeMillis()
                    // The merged map is stored in navs under a key produced by decode.
                    navs[decode(
                        charArrayOf(),
                        1 - (if (time < -1L) -1 else if (time == -1L) 0 else 1),
                        charArrayOf(),
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                        charArrayOf()
                    ).intern()] = merged
                }
            }
            // The loader gets the raw data, and the runtime gets the navs map that may now contain
            // the merged entry.
            loader.applyBootstrap(data)
            AppRuntime.current().setNavs(navs)
            EventLoader.applyEvent(event)
            val scale = TypedValue.complexToFloat(0)
            // The config passed here is the entry under a decoded key; its unchecked cast throws
            // if that entry is missing, before completeEvent and onReady run.
            EventLoader.applyConfig(
                data[decode(
                    charArrayOf(),
                    1890355780 - (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1),
                    charArrayOf(),
                    (ExpandableListView.getPackedPositionChild(0L) + 25147).toChar(),
                    charArrayOf()
                ).intern()] as Map<String, Any>
            )
            // completeEvent and the post-bootstrap task run on the current context, before the
            // switch to the main context for onReady.
            EventLoader.completeEvent(event)
            PostBootstrapTask.instance.run()

            withContext(loader.mainContext()) {
                BootstrapReadyLambda(event, onReady).invoke(this)
            }
        }
        if (bootstrapResult is NetworkResult.Error) {
            withContext(loader.mainContext()) {
                BootstrapFailureLambda(loader, onError, bootstrapResult.exception, bootstrapResult.httpCode).invoke(this)
            }
        }
        // The bootstrap result is returned as is, so a caller can see success even when the
        // session or user request failed.
        return bootstrapResult
    }

    /**
     * cipherKey supplies the seeds for two of the reflected method names, cipherBytes is the byte
     * source methodName reads, and the three seeds are mixed into every output char of decode.
     */
    private companion object {
        const val cipherKey: Int = 207
        val cipherBytes: ByteArray = byteArrayOf()
        const val charSeed: Char = '\u7dc1'
        const val intSeed: Int = -1709107170
        const val longSeed: Long = 5359840143968639006L

        // Decodes an obfuscated string constant; the mixing steps live in reflectively resolved helper classes.
        private fun decode(key: CharArray, offset: Int, data: CharArray, mask: Char, table: CharArray): String {
            // decode works on clones of key and table, so the caller's arrays are left unchanged.
            // Each loop step gets two indices from reflected helpers that share one state, updates
            // the table and key entries at the second index, then derives one output char from the
            // input char.
            val state = CipherState()
            val keyCopy = key.clone()
            val tableCopy = table.clone()
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            tableCopy[2] = (tableCopy[2].code + offset.toChar().code).toChar()
            val length = data.size
            val out = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val first = try {
                    val type = ClassResolver.resolve(
                        24 - KeyEvent.getModifierMetaStateMask().toByte(),
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 391
                    ) as Class<*>
                    val size = cipherBytes.size.toByte()
                    val shift = (size - 4).toByte()
                    type.getMethod(methodName(size.toInt(), shift.toShort(), shift), Any::class.java)
                        .invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the helper, so the cause is
                    // rethrown to expose the helper's own exception; the same pattern repeats for
                    // each reflective call below.
                    throw e.cause ?: e
                }
                val second = try {
                    val type = ClassResolver.resolve(
                        12 - ExpandableListView.getPackedPositionType(0L),
                        (TextUtils.indexOf("", '0', 0, 0) + 60320).toChar(),
                        TextUtils.indexOf("", "", 0, 0) + 823
                    ) as Class<*>
                    val seed = (cipherKey and 3).toByte()
                    val shift = (seed - 3).toByte()
                    type.getMethod(methodName(seed.toInt(), shift.toShort(), shift), Any::class.java)
                        .invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key char is picked cyclically by index mod 4; for example, index 6 uses
                // keyCopy[2].
                val product = keyCopy[state.index % 4].code * 32718
                val current = tableCopy[first]
                try {
                    val type = ClassResolver.resolve(
                        3 - View.MeasureSpec.getMode(0),
                        (16486 - TextUtils.lastIndexOf("", '0')).toChar(),
                        416 - ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>
                    val seed = (cipherKey and 2).toByte()
                    val shift = (seed - 2).toByte()
                    type.getMethod(
                        methodName(seed.toInt(), shift.toShort(), shift),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, state, product, current.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val nextProduct = keyCopy[second].code * 32718
                val nextCurrent = tableCopy[first]
                val next = try {
                    val type = ClassResolver.resolve(
                        2 - TextUtils.indexOf("", '0', 0, 0),
                        Drawable.resolveOpacity(0, 0).toChar(),
                        795 - TextUtils.getOffsetAfter("", 0)
                    ) as Class<*>
                    val seed = 0.toByte()
                    val shift = seed
                    type.getMethod(
                        methodName(seed.toInt(), shift.toShort(), shift),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, nextProduct, nextCurrent.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                tableCopy[second] = next
                // The value left in the state by the helpers becomes the key char at the second
                // index, and that char is used for this position's output.
                keyCopy[second] = state.value
                val pos = state.index
                val encoded = data[state.index]
                // The output char is the updated key char XOR the input char, further XORed with
                // three values taken from the seeds; each seed is first XORed with the same long
                // mask.
                out[pos] = ((keyCopy[second].code xor encoded.code).toLong()
                        xor (longSeed xor 0x4a61fa369a21181eL)
                        xor (intSeed.toLong() xor 0x4a61fa369a21181eL).toInt().toLong()
                        xor (charSeed.code.toLong() xor 0x4a61fa369a21181eL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            return String(out)
        }

        // Builds a reflected method name from the cipher bytes.
        private fun methodName(seed: Int, length: Short, start: Byte): String {
            // The name is built from a running value that starts at 114 - seed; successive
            // cipherBytes from index start*2+4 onward are subtracted from it, and each value
            // becomes one byte. The name length is 1 - 3*length, so length -2 gives 7 chars.
            var index = start * 2 + 4
            val size = 1 - length * 3
            var value = 114 - seed
            val source: ByteArray? = cipherBytes
            val out = ByteArray(size)
            val last = size - 1
            var pos = 0
            if (source == null) {
                val step = index
                index++
                value += -step
            }
            while (true) {
                out[pos] = value.toByte()
                // The method returns once the last slot is filled, so bytes are read only for the
                // positions after the first.
                if (pos == last) {
                    // Each byte is masked to 0..255 before conversion, so a negative byte maps to
                    // a char in 128..255 instead of a negative code.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                pos++
                val next = source!![index]
                index++
                value += -next
            }
        }
    }
}
