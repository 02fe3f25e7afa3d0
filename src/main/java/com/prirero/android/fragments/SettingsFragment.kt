/*
 * Shows the app settings screen: preferences are inflated from an XML resource, the action bar
 * gets a translated section title, and, when the current event's manifest has an "event-lock"
 * entry, a lock code preference receives translated title and subtitle texts. Lock code dialogs
 * are shown by this fragment and targeted back at it, while any other preference dialog goes to
 * the base class. The manifest and translator are read once from the shared event configuration
 * when the fragment is constructed. The companion object holds four character keys, set by
 * initKeys during its own initialization, that decode uses in a sixteen-round pairwise transform
 * whose steps are invoked reflectively by names that methodName builds from NAME_BYTES.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.event.edit.EditLockCodePreference
import common.CipherState
import common.ClassLookup
import common.CurrentEventConfiguration
import o.Translator

class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * The map reference is taken once in the init block, so replacing the shared event afterwards
     * does not reach an existing fragment.
     */
    private val eventManifest: Map<String, Any>

    /**
     * Stays null unless the manifest has an "event-lock" entry and
     * loadEditLockCodePreferenceIfNecessary has run.
     */
    private var editLockCodePreference: EditLockCodePreference? = null

    init {
        eventManifest = CurrentEventConfiguration.shared().event.manifest
    }

    internal val trHelper: Translator = CurrentEventConfiguration.fetch()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)

        // Must follow addPreferencesFromResource, because findPreference only searches the
        // hierarchy already inflated.
        loadEditLockCodePreferenceIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call onCreateOptionsMenu is not invoked, and the title would be set only
        // from onViewCreated.
        setHasOptionsMenu(true)
        setActionBarTitle(trHelper)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        val editLockCodePreference = preference as? EditLockCodePreference
        if (editLockCodePreference == null) {
            // pass the call on when the preference type is different to EditLockCodePreference
            super.onDisplayPreferenceDialog(preference)
            return
        }
        val preferenceDialog = editLockCodePreference.dialog
        // Checking isAdded keeps a second tap from showing the same dialog fragment while it is
        // still open.
        if (!preferenceDialog.isAdded) {
            preferenceDialog.setTargetFragment(this, 0)
            preferenceDialog.show(parentFragmentManager, "event_lock_settings")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        setActionBarTitle(trHelper)
    }

    private fun setActionBarTitle(trHelper: Translator) {
        // The host must be a PrireRoActivity; when it has no support action bar the title is left
        // as it was.
        val supportActionBar = (activity as PrireRoActivity).supportActionBar ?: return
        val sectionTitleTr = trHelper.translate("section_title.app_settings")
        supportActionBar.title = sectionTitleTr
    }

    private fun loadEditLockCodePreferenceIfNecessary() {
        // Only the presence of the key is tested; any non-null value enables the lock code
        // preference.
        if (eventManifest["event-lock"] == null) {
            return
        }
        editLockCodePreference = findPreference(decode(charArrayOf(), 13 - TextUtils.indexOf("", '0', 0)).intern())
        // The XML must contain the preference under that key whenever the manifest has an
        // "event-lock" entry, or this throws.
        val editLockCodePreference = editLockCodePreference!!
        editLockCodePreference.setTitleText(trHelper.translate("event_lock.settings.title"))
        editLockCodePreference.setSubtitleText(trHelper.translate("event_lock.settings.subtitle"))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so the view exists by the time it is painted
        // white here.
        view!!.setBackgroundColor(Color.WHITE)
    }

    companion object {
        const val TAG = "SettingsFragment"

        /**
         * Read by methodName as a sequence of increments added to a running byte value.
         */
        @JvmField
        val NAME_BYTES = byteArrayOf()

        const val DECODE_CONSTANT = 43

        /**
         * firstKey and firstMixKey feed the update of pair[1] in decode; secondKey and
         * secondMixKey feed the update of pair[0].
         */
        private var firstKey = '\u0000'
        private var firstMixKey = '\u0000'
        private var secondKey = '\u0000'
        private var secondMixKey = '\u0000'

        init {
            // Runs when the companion is initialized, so the keys are already set before decode
            // first reads them.
            initKeys()
        }

        // Decodes an encoded string in pairs of chars; the round steps run through reflectively loaded helpers.
        private fun decode(encoded: CharArray, length: Int): String {
            // The cursor lives in CipherState rather than a local, because the finishing helper
            // receives the state and moves it; the outer loop ends only through that.
            val state = CipherState()
            val decoded = CharArray(encoded.size)
            state.index = 0
            val pair = CharArray(2)
            // Each pass reads index and index + 1, so encoded needs an even length.
            while (state.index < encoded.size) {
                pair[0] = encoded[state.index]
                pair[1] = encoded[state.index + 1]
                // sum falls by 40503 each round, so after sixteen rounds it reaches 58224 - 16 *
                // 40503 = -589824, well inside Int range.
                var sum = 58224
                var round = 0
                while (true) {
                    // After sixteen rounds the transformed pair is written back at the same two
                    // positions of decoded.
                    if (round >= 16) {
                        decoded[state.index] = pair[0]
                        decoded[state.index + 1] = pair[1]
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val cipherClass = ClassLookup.find(
                                18 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 573
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first + 1).toByte()
                            // advances state.index past the finished pair
                            cipherClass.getMethod(
                                methodName(first.toInt(), second.toInt(), (second - 1).toByte().toInt()),
                                Any::class.java, Any::class.java
                            ).invoke(null, *args)
                            break
                        } catch (e: Throwable) {
                            // Unwraps InvocationTargetException so the helper's own exception
                            // reaches the caller.
                            throw e.cause ?: e
                        }
                    }
                    val right = pair[1]
                    // toInt().toChar() keeps only the low 16 bits of the key combined with the
                    // long constant before it is added.
                    val firstMix = (pair[0].code + sum) xor
                        ((pair[0].code shl 4) + (firstMixKey.code.toLong() xor 0xB80858BFA591E6BBuL.toLong()).toInt().toChar().code)
                    // A char code is at most 65535, so this shift yields 0..2047; for example 'A'
                    // (65) gives 2.
                    val firstShift = pair[0].code ushr 5
                    val key = firstKey
                    // All three are zero, so both round helpers are looked up with methodName(0,
                    // 0, 0).
                    val first: Byte = 0
                    val second: Byte = first
                    val third: Byte = second
                    val value = try {
                        val args = arrayOf<Any?>(right.code, firstMix, firstShift, key.code)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val cipherClass = ClassLookup.find(
                            4 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                            (View.resolveSize(0, 0) + 16487).toChar(),
                            TextUtils.indexOf("", "", 0) + 416
                        ) as Class<*>
                        cipherClass.getMethod(
                            methodName(first.toInt(), second.toInt(), third.toInt()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The right half is replaced first, and secondMix then reads the new pair[1];
                    // swapping the two updates changes every result.
                    pair[1] = value
                    val left = pair[0]
                    val secondMix = (pair[1].code + sum) xor
                        ((pair[1].code shl 4) + (secondMixKey.code.toLong() xor 0xB80858BFA591E6BBuL.toLong()).toInt().toChar().code)
                    val secondShift = pair[1].code ushr 5
                    val otherKey = secondKey
                    val otherValue = try {
                        val args = arrayOf<Any?>(left.code, secondMix, secondShift, otherKey.code)
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        (ClassLookup.find(
                            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 3,
                            (16486 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                            View.getDefaultSize(0, 0) + 416
                        ) as Class<*>).getMethod(
                            methodName(first.toInt(), second.toInt(), third.toInt()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = otherValue
                    sum -= 40503
                    round++
                }
            }
            // Only the first length chars are returned, so length must not exceed encoded.size.
            return String(decoded, 0, length)
        }

        // Builds the name of a reflectively invoked helper method from NAME_BYTES.
        private fun methodName(offsetSeed: Int, start: Int, lengthSeed: Int): String {
            // size is 1 - lengthSeed * 3, so every call from decode, which passes lengthSeed 0,
            // gets a one-byte name and returns before reading the table.
            var value = start * 2 + 104
            val table = NAME_BYTES
            // The table is read from position 4 - offsetSeed * 2 onward, one byte per extra
            // character.
            var index = 4 - offsetSeed * 2
            val size = 1 - lengthSeed * 3
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value += index++
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // This constructor with hibyte 0 turns each byte into a char whose upper eight
                    // bits are zero, so names only contain codes 0..255.
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                val step = table[index]
                index++
                value += step
            }
        }

        @JvmStatic
        internal fun initKeys() {
            firstKey = '\u1802'
            secondMixKey = '\u140f'
            firstMixKey = '\u3321'
            secondKey = '\ua7b0'
        }
    }
}
