/*
 * Answers named queries from web content shown in a fragment by building a JavaScript call to a
 * named callback and loading it into that fragment's web target. execute reads the parameter map
 * and picks a branch by the case-insensitive "name" entry. Each branch gathers a value from the
 * event session, system info or device identity helpers and hands it to invokeJsCallback, which
 * either escapes and quotes the value or inserts it raw as JSON. One matched name and one map key
 * are computed at run time by decodeString, which reads the companion's character table and calls
 * reflectively resolved helpers. The companion's init block fills that table before decodeString
 * can run.
 */
package com.prirero.android.functions

import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.MainApplication as App
import common.AppInfo
import common.AppLog
import common.ClassResolver
import common.DecodeState
import common.DeviceIdentity.UdidStore as DeviceIdentifier
import o.EventSession
import common.MacAddressProvider
import common.SystemInfo
import common.TemplateRenderer
import o.UrlLoader as WebViewTarget
import java.util.HashMap
import java.util.LinkedList
import java.util.TimeZone
import org.joda.time.DateTimeZone

open class NativeCallFunction : PrireRoFunction() {

    protected open fun setActivatedPerson(activatedPerson: String?) {
    }

    /**
     * Does nothing when parameters is null. The fragment is cast with as?, so a fragment that is
     * not a WebViewTarget gives a null target, and invokeJsCallback then builds its statement but
     * loads nothing.
     */
    public override fun execute(viewController: Fragment) {
        val stringMap = parameters ?: return
        val webView = viewController as? WebViewTarget
        // A missing or empty callback makes invokeJsCallback return at once, so the branches that
        // rely on it answer nothing.
        val callback = stringMap["callback"] as String?

        if (stringMap.containsKey("name")) {
            val name = stringMap["name"] as String?
            if ("activatedperson".equals(name, ignoreCase = true) || "actpax".equals(name, ignoreCase = true)) {
                try {
                    // The name itself serves as the JavaScript function name, and the user is sent
                    // as raw JSON. If there is no current event, the !! throws and the catch only
                    // logs the failure.
                    invokeJsCallback(webView, name, mMapper.writeValueAsString(EventSession.getInstance().currentEvent!!.user), false)
                } catch (e: Exception) {
                    AppLog.logError(TAG, "Unable to write activated person")
                }

            } else if ("logger".equals(name, ignoreCase = true)) {
                // If "msg" is absent, string concatenation logs the text "null".
                AppLog.logInfo(TAG, "[Native Log] " + stringMap["msg"])
                return
            } else if (!"".equals(name, ignoreCase = true)) {
                // The compared name comes from decodeString, with its key, length and offset taken
                // from framework calls; intern returns the pooled instance.
                if (decodeString((11764 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                        4 - View.MeasureSpec.makeMeasureSpec(0, 0), TextUtils.indexOf("", '0') + 1).intern()
                        .equals(name, ignoreCase = true)) {
                    val currentLocale = SystemInfo.getCurrentLocale()
                    // The map is serialized with a fresh mapper and passed raw, so the callback
                    // receives an object literal rather than a string.
                    val deviceDetails = HashMap<String, Any?>()
                    val deviceInfo = EventSession.getDeviceInfo()

                    deviceDetails["current_locale"] = currentLocale.toString()
                    deviceDetails["current_locale_country_code"] = currentLocale.country
                    deviceDetails["current_locale_language_code"] = SystemInfo.getLanguageCode()
                    // Both language entries get the same value from getLanguageCode.
                    deviceDetails["system_language_code"] = SystemInfo.getLanguageCode()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    // The sign of complexToFloat(0), which is 1, 0 or -1, shifts the key character
                    // passed to decodeString.
                    val keyChar = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 11764).toChar()
                    val keyLength = 4 - Gravity.getAbsoluteGravity(0, 0)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    // The key here is also computed by decodeString, and its value is taken from
                    // the device info.
                    deviceDetails[decodeString(keyChar, keyLength,
                        if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).intern()] =
                        deviceInfo.getValue()

                    val mapper = ObjectMapperFactory.create()
                    // If serialization fails, the exception is logged and the callback is not
                    // called.
                    try {
                        invokeJsCallback(webView, callback, mapper.writeValueAsString(deviceDetails), false)
                    } catch (e: Exception) {
                        AppLog.logException(TAG, "Unable to execute callback!", e)
                    }

                    return
                } else if ("manifest".equals(name, ignoreCase = true)) {
                    try {
                        invokeJsCallback(webView, name, mMapper.writeValueAsString(EventSession.getInstance().currentEvent!!.manifest), false)
                    } catch (e: Exception) {
                        AppLog.logError(TAG, "Unable to write the event manifest")
                    }

                    return
                } else if ("app_manifest".equals(name, ignoreCase = true)) {
                    try {
                        invokeJsCallback(webView, name, mMapper.writeValueAsString(mApp.getAppManifest()), false)
                    } catch (e: Exception) {
                        AppLog.logError(TAG, "Unable to write the application manifest")
                    }

                    return
                } else if ("todevicets".equals(name, ignoreCase = true)) {
                    val renderValues = RenderValues()
                    // The input is read from the entry under the empty-string key. It can be a
                    // list or a single value, and a missing entry renders as the text "null".
                    val objectsForURL = stringMap[""]
                    val result: String
                    if (objectsForURL is List<*>) {
                        val items = LinkedList<String>()
                        (objectsForURL as List<String>).forEach { item -> items.add(TemplateRenderer.render("{{todevicets}}" + item + "{{/todevicets}}", renderValues)) }

                        try {
                            result = ObjectMapperFactory.create().writeValueAsString(items)
                        } catch (e: Exception) {
                            // If the list cannot be serialized, no callback is made.
                            return
                        }

                    } else {
                        result = TemplateRenderer.render("{{todevicets}}" + objectsForURL + "{{/todevicets}}", renderValues)
                    }
                    // The answer is string-encoded, so even the JSON array reaches the callback as
                    // one quoted string.
                    invokeJsCallback(webView, callback, result, true)
                    return
                } else if ("tzoffsetsecs".equals(name, ignoreCase = true)) {
                    // Without a callback key this branch returns before touching the event, whose
                    // !! would throw if no event is set.
                    if (!stringMap.containsKey("callback")) {
                        return
                    }

                    val eventTimeZone = EventSession.getInstance().currentEvent!!.timeZone
                    // Falls back to the device's default zone, so an event without a zone yields a
                    // difference of zero.
                    val eventOffset = eventTimeZone?.getOffset(System.currentTimeMillis()) ?: DateTimeZone.forID(TimeZone.getDefault().id)
                        .getOffset(System.currentTimeMillis())

                    // Gives the event-minus-device offset in whole seconds. For example, an event
                    // at UTC+2 (7,200,000 ms) and a device at UTC-5 (-18,000,000 ms) give 7200 -
                    // (-18000) = 25200.
                    val timezone = eventOffset / 1000L - DateTimeZone.forID(TimeZone
                        .getDefault()
                        .id)
                        .getOffset(System.currentTimeMillis()) / 1000L
                    invokeJsCallback(webView, callback, timezone.toString(), true)
                    return
                } else if ("udid".equals(name, ignoreCase = true)) {
                    invokeJsCallback(webView, callback, DeviceIdentifier.getUdid(), true)
                    return
                } else if ("mac".equals(name, ignoreCase = true)) {
                    val nextMac = MacAddressProvider.getMacAddress()
                    // Colons are stripped, so "AA:BB:CC" becomes "AABBCC"; a null address is sent
                    // as an empty string.
                    invokeJsCallback(webView, callback, nextMac?.replace(":", "") ?: "", true)
                    return
                } else if ("appversion".equals(name, ignoreCase = true)) {
                    invokeJsCallback(webView, callback, AppInfo.current.getVersion(), true)
                    return
                } else if ("".equals(name, ignoreCase = true)) {
                    invokeJsCallback(webView, callback, "Android", true)
                    return
                } else if ("osVersion".equals(name, ignoreCase = true)) {
                    // Sends the numeric API level as decimal text.
                    invokeJsCallback(webView, callback, Build.VERSION.SDK_INT.toString(), true)
                    return
                } else if ("platform".equals(name, ignoreCase = true)) {
                    invokeJsCallback(webView, callback, SystemInfo.getPlatform(),
                        true)
                    return
                } else if ("platformCode".equals(name, ignoreCase = true)) {
                    invokeJsCallback(webView, callback, Build.DEVICE, true)
                    return
                } else if ("nav_id".equals(name, ignoreCase = true)) {
                    invokeJsCallback(webView, callback, "", true)
                    return
                }
                // Any unmatched name gets "error" only when a callback key exists. In every case
                // the name is then logged at debug level.
                if (stringMap.containsKey("callback")) {
                    invokeJsCallback(webView, callback, "error", true)
                }
                AppLog.logDebug(TAG, "No support for native call: " + name)
                return
            } else if (!TextUtils.isEmpty(callback)) {
                // Reached only for an empty name: the callback receives the current event's eid,
                // and the !! throws if no event is set.
                invokeJsCallback(webView, callback, EventSession.getInstance().currentEvent!!.eid, true)
            }
        }
    }

    /**
     * Produces "javascript:cb('escaped')" when stringEncode is true and "javascript:cb(raw)"
     * otherwise; for example, callback "onMac" with "AABB" gives javascript:onMac('AABB'). Raw
     * mode expects response to already be a JavaScript expression such as JSON, and a null
     * response is appended as the text null.
     */
    protected open fun invokeJsCallback(webView: WebViewTarget?, callback: String?, response: String?, stringEncode: Boolean) {
        if (TextUtils.isEmpty(callback)) return

        val javaScript = StringBuilder()
                .append("javascript:")
                .append(callback)

        if (stringEncode) {
            javaScript.append("('")
                .append(escapeJsString(response))
                .append("')")
        } else {
            javaScript.append('(')
                .append(response)
                .append(')')
        }

        val jsStatement = javaScript.toString()
        // The whole statement, response included, is logged at info level.
        AppLog.logInfo(TAG, "invoking callback: " + jsStatement)
        webView?.loadUrlOnTarget(jsStatement)
    }

    private fun escapeJsString(value: String?): String {
        if (value == null) return "null"
        // The extra 16 chars of capacity leave room for a few escapes before the builder grows.
        val out = StringBuilder(value.length + 16)
        for (c in value) {
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>' ||
                c < ' ' || c == '\u2028' || c == '\u2029') {
                out.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
            } else {
                out.append(c)
            }
        }
        return out.toString()
    }

    companion object {

        @JvmField
        val encodedBytes = byteArrayOf()
        const val encodedLength: Int = 232
        private var decodeSeed: Long = 0L

        private lateinit var decodeChars: CharArray

        /**
         * Companion initializers run in source order, so decodeSeed's zero initializer runs first
         * and the seed set here is the one decodeString reads. This also assigns the lateinit
         * table before any read.
         */
        init {
            initDecodeTables()
        }

        private fun initDecodeTables() {
            decodeChars = charArrayOf()
            decodeSeed = 1460492015697159296L
        }

        /**
         * Shared by all instances; the deviceDetails and todevicets branches create their own
         * mappers instead of reusing mMapper.
         */
        protected val mApp = App.instance
        protected val mMapper = ObjectMapperFactory.create()
        private const val TAG = "NativeCallFunction"

        /**
         * Works in two passes over positions 0 until length. The first pass maps
         * decodeChars[offset + i] through one resolved static method and combines the result with
         * i, decodeSeed and key through a second. The second pass turns each stored long into a
         * char. offset + length must stay within decodeChars.
         */
        private fun decodeString(key: Char, length: Int, offset: Int): String {
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                // The position is captured before the helper call moves state.index, so the result
                // is stored at the slot it was computed for.
                val position = state.index
                val encoded = decodeChars[offset + state.index]
                val charValue = try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val mixerClass = ClassResolver.resolve(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 28,
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 419
                    ) as Class<*>
                    mixerClass.getMethod(buildMethodName(1, 0, 0), Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a helper's exception in its cause, and rethrowing the cause
                    // surfaces the helper's own exception.
                    throw e.cause ?: e
                }
                val index = state.index.toLong()
                val combined = try {
                    val combinerClass = ClassResolver.resolve(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 3,
                        (53185 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                        743 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>
                    // Takes three longs and an int: the converted char, the position, the seed and
                    // the key's code.
                    combinerClass.getMethod(buildMethodName(0, 0, 0), Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, charValue, index, decodeSeed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = combined
                // The resolved helper steps the state to the next position.
                try {
                    (ClassResolver.resolve(((Process.getThreadPriority(0) + 20) shr 6) + 17,
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 30225).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 854) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val chars = CharArray(length)
            // The second pass starts again from zero and steps with the same kind of resolved
            // helper as the first.
            state.index = 0
            while (state.index < length) {
                // Keeps only the low 16 bits; for example, 0x10041 becomes 0x0041, which is 'A'.
                chars[state.index] = values[state.index].toInt().toChar()
                try {
                    (ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 17,
                        ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 30225).toChar(),
                        854 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        /**
         * Builds a byte array of length third * 3 + 1. It starts from first * 2 + 118 and adds
         * encodedBytes[position] for each following byte, with position starting at second * 3 +
         * 4. With third = 0 the single byte is written and returned before the source is read.
         */
        private fun buildMethodName(first: Byte, second: Byte, third: Byte): String {
            val length = third * 3 + 1
            var position = second * 3 + 4
            val source = encodedBytes
            var value = first * 2 + 118
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                value += position
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps the low 8 bits, so sums above 127 wrap.
                result[index] = value.toByte()
                if (index == last) {
                    // The constructor with hibyte 0 maps each byte to the char (b & 0xff), one
                    // char per byte.
                    return java.lang.String(result, 0).toString()
                }
                val step = source[position]
                index++
                value += step
                position++
            }
        }
    }
}
