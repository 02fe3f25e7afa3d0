/*
 * Unlocks a locked event with a password or an optional fingerprint, keeping the count of failed
 * tries under one default shared preference key that is not tied to a particular event. The view
 * is expected to call loadLeftAttempts before verifyPassword so the counter is seeded from the
 * stored value or the event's maximum. A correct password first runs a reflective consistency
 * check built on the companion's decoding helpers, then turns fingerprint use off, resets the
 * stored counter to -1 and hides the view. Running out of tries removes the event's stored lock
 * entry and clears its data on a background scope. SettingsParser picks a settings parser by
 * version number.
 */
package o

import android.content.Context
import android.graphics.Color
import android.preference.PreferenceManager
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class EventLockPresenter(
    private val lockRepository: LockDialogs,
    private val event: PrireRoEvent,
    private val view: EventLockContract.View
) : EventLockContract.Presenter {

    /**
     * Stays 0 until loadLeftAttempts runs, so a wrong password before that call drops it to -1,
     * which the <= 0 check treats as exhausted and wipes the event.
     */
    private var leftAttempts: Int = 0
    private var lockProperties: LockProperties

    init {
        LockComponent.INSTANCE.initialize()
        // The !! throws a NullPointerException when the event has no lock properties, so a
        // presenter can only be built for an event that carries them.
        lockProperties = event.eventLockProperties!!
    }

    override fun checkFingerprint() {
        val lockData = LockDialogs.loadUserData()
        // The fingerprint dialog needs both the lock's permission and stored user data; the flag
        // passed on tells the view whether fingerprint use is currently switched on for this user.
        if (lockProperties.isFingerprintAllowed && lockData != null) {
            view.showFingerprintDialogOnResume(lockData.useFingerprint)
            return
        }
        view.disableFingerprintAuth()
    }

    override fun verifyPassword(password: String) {
        val lockData = LockDialogs.loadUserData()
        // With no stored user data the call does nothing at all: no unlock, no change to the
        // counter and no error shown.
        if (lockData != null) {
            if (lockData.lockPassword == password) {
                // Refreshes the cached integrity values when they are stale and crashes when they disagree
                run integrityCheck@{
                    val entries: Array<*>
                    // The cached values count as stale when the timestamp field holds -1 or when
                    // it plus 1862 is below the Long returned by the reflected static method; any
                    // failure during this lookup surfaces as a bare RuntimeException.
                    val stale = try {
                        val timestampClass = ClassResolver.resolve(
                            26 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 20256).toChar(),
                            111 - KeyEvent.keyCodeFromString("")
                        ) as Class<*>
                        val nameLength = (stringSeed shl 1).toByte()
                        val nameSeed = stringTable[17]
                        val timestamp = timestampClass.getField(decodeEncoded(nameLength, nameSeed.toInt(), nameSeed)).getLong(null)
                        timestamp == -1L || timestamp + 1862L < (Class.forName(decodeChars(charArrayOf(),
                            22 - TextUtils.getCapsMode("", 0, 0)))
                            .getDeclaredMethod(decodeChars(charArrayOf(), -16777201 - Color.rgb(0, 0, 0))).invoke(null) as Long)
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    // When the cache is fresh, the entries are read straight from a static Array
                    // field of the resolved class.
                    if (!stale) {
                        val classIndex = 26 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        val classKey = (Color.green(0) + 20256).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val entriesClass = ClassResolver.resolve(classIndex, classKey,
                            111 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)) as Class<*>
                        val nameLength = stringTable[17]
                        entries = entriesClass.getField(decodeEncoded(nameLength, (nameLength.toInt() or 0x1b).toByte().toInt(),
                            stringTable[9])).get(null) as Array<*>
                    } else {
                        // When the cache is stale an application Context is fetched reflectively;
                        // if none can be had, the check is left through return@integrityCheck and
                        // the unlock goes on unchecked.
                        var context = Class.forName(decodeChars(charArrayOf(), TextUtils.getOffsetAfter("", 0) + 26))
                            .getMethod(decodeChars(charArrayOf(), TextUtils.lastIndexOf("", '0') + 19)).invoke(null) as Context?
                        if (context != null) {
                            context = context.applicationContext
                        }
                        if (context == null) {
                            return@integrityCheck
                        }
                        // The reflected helper receives this presenter and returns an Int that the
                        // next step passes on; rethrowing the cause keeps the reflection wrapper
                        // from hiding the real failure.
                        val integrityToken = try {
                            val classNameLength = (classNameTable[5] + 1).toByte()
                            val helperClass = Class.forName(decodeOther(classNameLength, classNameLength.toInt(), classNameLength))
                            val methodNameLength = (-classNameTable[5]).toByte()
                            helperClass.getMethod(decodeOther(methodNameLength, methodNameLength.toInt(), (methodNameLength - 1).toByte()),
                                Any::class.java).invoke(null, this) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        entries = try {
                            (ClassResolver.resolve(
                                25 - ExpandableListView.getPackedPositionChild(0L),
                                (android.os.Process.getGidForName("") + 20257).toChar(),
                                111 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            ) as Class<*>)
                                .getMethod(decodeEncoded((-stringTable[14]).toByte(), stringTable[9].toInt(), stringTable[21]),
                                    Context::class.java, Int::class.javaPrimitiveType)
                                .invoke(null, context, integrityToken) as Array<*>
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The recomputed entries are written into a static field, and a fresh Long
                        // is then stored as the timestamp, so calls made before it goes stale
                        // again take the cheaper branch.
                        val cacheClass = ClassResolver.resolve(
                            (ViewConfiguration.getTouchSlop() shr 8) + 26,
                            AndroidCharacter.getMirror('0') + 20208,
                            111 - View.resolveSize(0, 0)
                        ) as Class<*>
                        val nameLength = stringTable[17]
                        cacheClass.getField(decodeEncoded(nameLength, (nameLength.toInt() or 0x1b).toByte().toInt(),
                            stringTable[9])).set(null, entries)
                        val now = try {
                            Class.forName(decodeChars(charArrayOf(), 21 - TextUtils.indexOf("", '0', 0)))
                                .getDeclaredMethod(decodeChars(charArrayOf(), 15 - KeyEvent.normalizeMetaState(0)))
                                .invoke(null) as Long
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        val timestampClass = ClassResolver.resolve(
                            KeyEvent.getModifierMetaStateMask().toByte() + 27,
                            (View.resolveSize(0, 0) + 20256).toChar(),
                            111 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        val timestampNameLength = (stringSeed shl 1).toByte()
                        val timestampNameSeed = stringTable[17]
                        timestampClass.getField(decodeEncoded(timestampNameLength, timestampNameSeed.toInt(), timestampNameSeed))
                            .set(null, now)
                    }
                    // Index 1 and index 0 of the entries must both be IntArrays; only the first
                    // element of each is compared.
                    val expected = (entries[1] as IntArray)[0]
                    val actual = (entries[0] as IntArray)[0]
                    if (actual != expected) {
                        IntegrityMismatch(actual, expected, 4)
                        // actual times (actual - 1) is always even, so the index below is always
                        // -1 and the lookup throws before Toast runs; for example, actual 3 gives
                        // 3 * 2 % 2 - 1 = -1. An actual of 0 already throws on the write at index
                        // -1.
                        val values = IntArray(actual)
                        val last = actual - 1
                        values[last] = 1
                        Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
                    }
                }
                // The user data is loaded again, not reused from lockData, and fingerprint use is
                // switched off before saving.
                val storedLockData = LockDialogs.loadUserData()
                if (storedLockData != null) {
                    storedLockData.useFingerprint = false
                    LockDialogs.saveUserData(storedLockData)
                }
                // Storing -1 makes the next loadLeftAttempts start over from maxFailedAttempts.
                PreferenceManager.getDefaultSharedPreferences(app.AppLockDependencies.context()).edit()
                    .putInt("eventLeftAttempts", -1).apply()
                view.hideView()
                return
            }
            // For example, with a maximum of 3, the first wrong password stores 2 and shows an
            // error quoting 2; the third one reaches 0.
            val attempts = --leftAttempts
            // The last attempt wipes the event's data, so its next lock starts with all attempts (-1)
            PreferenceManager.getDefaultSharedPreferences(app.AppLockDependencies.context()).edit()
                .putInt("eventLeftAttempts", if (attempts > 0) attempts else -1).apply()
            if (leftAttempts <= 0) {
                // The wipe runs on the shared scope while this method returns at once, so no error
                // message is shown; the event's entry in the secure preferences is removed before
                // its data is cleared and the event list is shown.
                app.AppLockDependencies.scope.launch {
                    common.SecurePrefs.open("event_lock_user_data_secure_preferences").edit()
                        .remove(LockDialogs.lockKey(event)).apply()
                    AppDependencies.getEventDataCleaner().clearEventData(event)
                    view.showEventList()
                }
                return
            }
            view.showError(app.AppLockDependencies.stringProvider().format("event_lock.error.password_wrong", leftAttempts))
        }
    }

    /**
     * Any stored value other than -1 wins over maxFailedAttempts; because exhaustion stores -1
     * instead of 0, a stored 0 does not come from verifyPassword.
     */
    override fun loadLeftAttempts() {
        // -1 marks that no attempts were stored yet
        leftAttempts = if (PreferenceManager.getDefaultSharedPreferences(app.AppLockDependencies.context())
                .getInt("eventLeftAttempts", -1) == -1) lockProperties.maxFailedAttempts
            else PreferenceManager.getDefaultSharedPreferences(app.AppLockDependencies.context())
                .getInt("eventLeftAttempts", -1)
    }


    companion object {

        /**
         * The four keys start at zero and are set by initKeys from the companion's init;
         * decodeChars XORs each one with a fixed 64-bit constant and keeps only its low 16 bits as
         * a char.
         */
        private var key0 = '\u0000'
        private var key1 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'

        /**
         * Byte table that decodeEncoded reads as deltas; verifyPassword also indexes it directly
         * to build decodeEncoded's arguments.
         */
        @JvmField
        val stringTable = byteArrayOf()

        @JvmField
        val stringSeed = 13

        /**
         * Byte table that decodeOther reads as deltas.
         */
        private var classNameTable = byteArrayOf()

        @JvmField
        val seedOffset = 208

        init {
            initKeys()
        }

        // Decodes a string stored as pairs of chars enciphered in 16 rounds with the four keys
        private fun decodeChars(chars: CharArray, length: Int): String {
            // Pairs are read as chars[i] and chars[i + 1], so an odd-length input throws on its
            // last element; length must not exceed chars.size because only the first length
            // decoded chars are returned.
            val cursor = IndexHolder()
            val result = CharArray(chars.size)
            cursor.index = 0
            val pair = CharArray(2)
            while (cursor.index < chars.size) {
                pair[0] = chars[cursor.index]
                pair[1] = chars[cursor.index + 1]
                // Each round subtracts from one half a mix of the other half's shifts, two keys
                // and a running value that starts at 58224 and drops by 40503 per round; toChar
                // keeps the low 16 bits of each result.
                var currentKeyXor = 58224
                var round = 0
                while (round < 16) {
                    pair[1] = (pair[1].code - ((pair[0].code + currentKeyXor) xor ((pair[0].code shl 4) +
                        (key0.code.toLong() xor 0xb80858bfa591e6bbUL.toLong()).toInt().toChar().code) xor ((pair[0].code ushr 5) +
                        (key1.code.toLong() xor 0xb80858bfa591e6bbUL.toLong()).toInt().toChar().code))).toChar()
                    pair[0] = (pair[0].code - ((pair[1].code + currentKeyXor) xor ((pair[1].code shl 4) +
                        (key2.code.toLong() xor 0xb80858bfa591e6bbUL.toLong()).toInt().toChar().code) xor ((pair[1].code ushr 5) +
                        (key3.code.toLong() xor 0xb80858bfa591e6bbUL.toLong()).toInt().toChar().code))).toChar()
                    currentKeyXor -= 40503
                    round++
                }
                result[cursor.index] = pair[0]
                result[cursor.index + 1] = pair[1]
                cursor.index += 2
            }
            return String(result, 0, length)
        }

        // Builds a string from the running sum of the byte deltas in stringTable
        private fun decodeEncoded(lengthBase: Byte, seed: Int, offsetBase: Byte): String {
            // Produces lengthBase + 5 bytes. The first byte is seed * 2 + 65, and each later byte
            // is the previous value minus the next table byte plus 2, reading from index 27 -
            // offsetBase; for example, seed 0 and a delta of 3 give 65 and then 64.
            val length = lengthBase + 5
            val buffer = stringTable
            var offset = 27 - offsetBase
            var value = seed * 2 + 65
            val result = ByteArray(length)
            var pos = -1
            val limit = length - 1
            if (buffer == null) {
                pos = -1
                value = value + -limit + 2
                offset++
            }
            while (true) {
                pos++
                result[pos] = value.toByte()
                // ISO_8859_1 maps each byte to exactly one char in 0..255, so the string has
                // exactly length chars.
                if (pos == limit) return String(result, Charsets.ISO_8859_1)
                val delta = buffer[offset]
                offset++
                value = value + -delta + 2
            }
        }

        // Builds a string from the running sum of the byte deltas in classNameTable
        private fun decodeOther(base: Byte, seed: Int, lengthBase: Byte): String {
            // Produces 16 - lengthBase * 4 bytes, starting at 106 - base. The offset is advanced
            // before each read, so the first delta comes from index 19 - seed * 15, and every next
            // value adds that delta plus 2; for example, lengthBase 2 gives 8 bytes.
            val buffer = classNameTable
            var offset = 18 - seed * 15
            val length = 16 - lengthBase * 4
            var value = 106 - base
            val result = ByteArray(length)
            var pos = -1
            val limit = length - 1
            if (buffer == null) {
                value = offset + value + 2
                pos = -1
            }
            while (true) {
                pos++
                offset++
                result[pos] = value.toByte()
                if (pos == limit) return String(result, Charsets.ISO_8859_1)
                value = value + buffer[offset] + 2
            }
        }

        /**
         * Called from the companion's init, so the keys hold these values before any companion
         * decoding can run; being internal, it can also be called again from elsewhere in the
         * module.
         */
        internal fun initKeys() {
            key1 = '\u1274'
            key2 = '\u09ca'
            key0 = '\u47b9'
            key3 = '\ue10e'
        }
    }


    class SettingsParser(private val adapter: SettingsBuilder) {

        @Throws(JSONException::class)
        fun parseSettings(json: JSONObject): SettingsParsing.Result {
            val settingsVersion = json.getInt("settings_version")

            // Version 3 gets its own parser and every other version falls back to the legacy one;
            // a missing settings_version makes getInt throw a JSONException.
            val parser = when (settingsVersion) {
                3 -> SettingsV3Parser()
                else -> LegacySettingsParser()
            }

            return parser.parse(adapter, json)
        }
    }



}
