/*
 * Turns a parameter map into an in-app notification broadcast. showNotification takes the title
 * and body from the nested message map, four style strings and an integer duration from the top
 * level, and an action object converted by the shared object mapper. It packs these into a Bundle
 * and sends it in an Intent. The Intent's action string is built at runtime by decrypt, which
 * passes each input character through methods looked up by reflection that share one CipherState,
 * then XORs each result with decryptionKey.
 */
package common

import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.core.os.bundleOf
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory

/**
 * The constructor is private, so callers go through the companion's single instance.
 */
class NonIntrusiveNotificationHandler private constructor() {
    fun showNotification(params: Map<String, Any>?) {
        // A null map is only logged, and nothing is broadcast.
        if (params != null) {
            val content = buildContent(params)
            val style = buildStyle(params)
            val action = buildScriptInfo(params)
            val duration = getDuration(params)
            buildAndSend(content, style, action, duration)
        } else {
            logMessage("Non intrusive notification parameters are NULL!")
        }
    }

    /**
     * A missing or non-map message entry makes this cast throw, so showNotification throws instead
     * of sending.
     */
    private fun buildContent(params: Map<String, Any>): InAppNotificationContent =
        (params["message"] as Map<String, Any>).let {
            val title = getStringOrEmpty("title", it)
            val message = getStringOrEmpty("body", it)
            InAppNotificationContent(title, message)
        }

    /**
     * Missing or null values become an empty string, and anything else goes through toString, so 5
     * becomes "5".
     */
    private fun getStringOrEmpty(key: String, map: Map<String, Any>) =
        map[key]?.toString().orEmpty()

    private fun getDuration(params: Map<String, Any>) = getIntValue("duration", params)

    /**
     * An absent key gives 0. A present key is converted by CouchTyper.toInt with 0 passed as its
     * fallback.
     */
    private fun getIntValue(key: String, map: Map<String, Any>) =
        if (map.containsKey(key)) CouchTyper.toInt(map[key], 0) else 0

    private fun buildStyle(params: Map<String, Any>): InAppNotificationStyle {
        val icon = getStringOrEmpty("icon", params)
        val iconColor = getStringOrEmpty("iconColor", params)
        val bgColor = getStringOrEmpty("backgroundColor", params)
        val textColor = getStringOrEmpty("contentColor", params)
        // textColor goes third and bgColor fourth, so this order must match the
        // InAppNotificationStyle constructor.
        return InAppNotificationStyle(icon, iconColor, textColor, bgColor)
    }

    private fun buildScriptInfo(params: Map<String, Any>): AppScriptInfo =
        ObjectMapperFactory.getObjectMapper()
            .convertValue(params["action"], AppScriptInfo::class.java)

    private fun buildAndSend(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ) {
        val bundle = buildBundle(content, style, action, duration)
        sendBroadcast(bundle)
    }

    /**
     * These Bundle keys are what a receiver of the broadcast reads, so renaming one breaks that
     * reader.
     */
    private fun buildBundle(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ): Bundle =
        bundleOf(
            "data" to content,
            "notification_style" to style,
            "notification_action" to action,
            "notification_duration" to duration
        )

    private
    fun sendBroadcast(bundle: Bundle) {
        // The action name comes from decrypt, with a seed built from the key repeat timeout
        // shifted right 16 plus 6947. intern() returns the canonical copy of that string.
        Intent(decrypt(charArrayOf(), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 6947).intern()).apply {
            putExtras(bundle)
        }.also {
            o.BroadcastManager.getInstance(MainApplication.context).sendBroadcast(it)
        }
    }

    private fun logMessage(msg: String) {
        AppLog.log(msg)
    }

    companion object {
        @JvmField
        val methodNameBytes = byteArrayOf()

        /**
         * Set only by initDecryptionKey and read in decrypt's XOR step.
         */
        private var decryptionKey = 0L

        /**
         * Companion initializers run in declaration order, so the key is set before instance is
         * created.
         */
        init {
            initDecryptionKey()
        }

        @JvmField
        val instance = NonIntrusiveNotificationHandler()

        @JvmStatic
        internal fun initDecryptionKey() {
            decryptionKey = -4111290179074238782L
        }

        // Decodes an encoded string; the per-character steps run in classes resolved at runtime.
        private fun decrypt(chars: CharArray, seed: Int): String {
            // CipherState carries the seed and the loop index, and the reflected methods receive
            // it as arguments.
            val state = CipherState()
            state.seed = seed
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // The loop body never changes state.index itself, so the reflected call below must
            // advance it or the loop never ends.
            while (state.index < chars.size) {
                val position = state.index
                val c = chars[state.index]
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    // The first reflected method receives the character code plus the state twice
                    // and returns a Long.
                    args[0] = c.code
                    val cipherClass = ReflectionHelper.findClass(
                        15 - TextUtils.indexOf("", ""),
                        (Color.rgb(0, 0, 0) + 16777216).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 558
                    ) as Class<*>
                    val zero: Byte = 0
                    cipherClass.getMethod(
                        methodName(zero, zero, zero.toShort()),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps thrown errors, so the cause is rethrown to surface the
                    // original exception.
                    throw e.cause ?: e
                }
                // Each value is XORed with decryptionKey combined with a fixed constant.
                values[position] = value xor (decryptionKey xor 0xABCCFF1641407522uL.toLong())
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ReflectionHelper.findClass(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 16,
                        KeyEvent.keyCodeFromString("").toChar(),
                        923 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass narrows each Long to Int and then to Char, which keeps only its low
            // 16 bits.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = values[state.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ReflectionHelper.findClass(
                        17 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        TextUtils.lastIndexOf("", '0') + 924
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The decoded characters become the returned string.
            return String(result)
        }

        // Builds the name of the reflected cipher method from the byte table.
        private fun methodName(first: Byte, second: Byte, third: Short): String {
            // With all three arguments 0, value is 100, tableIndex is 3 and size is 1. One byte of
            // 100 is written, and the method returns before the table is read.
            var value = 100 - first * 2
            val table = methodNameBytes
            var tableIndex = 3 - second * 2
            val size = 1 - third * 4
            val out = ByteArray(size)
            var outIndex = -1
            val last = size - 1
            while (true) {
                outIndex++
                out[outIndex] = value.toByte()
                tableIndex++
                if (outIndex == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // For longer names, each later byte is the previous value minus the next table
                // entry.
                value = -table[tableIndex] + value
            }
        }
    }

}
