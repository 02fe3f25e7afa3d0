/*
 * Supplies an Int through resolveValue, which first runs a reflective check that compares stored
 * values and then returns a constant. It reads a timestamp field on a resolved class to decide
 * whether check values stored earlier can be reused. If they can't, it computes them through
 * reflective calls, stores them and records the current time. The names of classes, fields and
 * methods are built at run time by the three decoding methods from the companion tables, and
 * ClassResolver picks classes by numeric arguments. GrantedConsentHolder is a consent source fixed
 * at granted.
 */
package o

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.datadog.android.privacy.TrackingConsent

import java.util.ArrayList

class GuardedIntegerProvider : InstanceProvider<Int> {
    override fun get(): Int {
        return resolveValue()
    }

    companion object {
        @JvmField
        val ENCODED_BYTES = byteArrayOf()
        @JvmField
        val OFFSET = 85
        private val keyBytes: ByteArray? = byteArrayOf()
        @JvmField
        val KEY_SHIFT = 168
        private val keyChars: CharArray? = charArrayOf()
        private val useByteSource = true
        private val useCharSource = true
        private val mask = -412292944
    }

    class GrantedConsentHolder : ConsentSource {
        /**
         * Consent is fixed at GRANTED; setConsent and the callback methods leave it unchanged and
         * register nothing.
         */
        override fun getConsent(): TrackingConsent = TrackingConsent.GRANTED

        override fun registerCallback(callback: ChannelProducer) = Unit

        override fun setConsent(consent: TrackingConsent) = Unit

        override fun unregisterAllCallbacks() = Unit

        companion object {
            @JvmField
            val INSTANCE = GrantedConsentHolder()
        }
    }

    // Reuses the reflected check values while their stored timestamp is recent, otherwise
    // recomputes and stores them; a mismatch between the first two values crashes the app.
    private fun resolveValue(): Int {
        var cacheValid = true
        try {
            // The arguments are built from platform calls on zero inputs: Color.blue(0) and
            // combineMeasuredStates(0, 0) are 0, so this resolves with 26, the char 20256 and 111.
            val timestamp = (ClassResolver.resolve(
                26 - Color.blue(0),
                (20256 - Color.green(0)).toChar(),
                View.combineMeasuredStates(0, 0) + 111
            ) as Class<*>)
                .getField(decodeByteString(
                    (-ENCODED_BYTES[47]).toByte().toShort(),
                    (-ENCODED_BYTES[17]).toByte().toShort(),
                    (-ENCODED_BYTES[4]).toByte()
                )).getLong(null)
            // -1 is treated as never recorded and forces recomputation.
            if (timestamp == -1L) {
                cacheValid = false
            } else if (timestamp + 1982L < (Class.forName(decodeChars(127
                    - (ViewConfiguration.getLongPressTimeout() shr 16), null, null, byteArrayOf()))
                    .getDeclaredMethod(decodeChars((ViewConfiguration.getWindowTouchSlop() shr 8) + 127, null, null,
                        byteArrayOf())).invoke(null) as Long)) {
                // The stored values are dropped once the time read through a reflected static
                // method passes the stored timestamp plus 1982; with a stored 1000 and a current
                // 3000, 2982 < 3000 and they are recomputed.
                cacheValid = false
            }
        } catch (e: Exception) {
            // Any reflective failure is rethrown as a RuntimeException without the original cause.
            throw RuntimeException()
        }

        val values: Array<*>
        if (cacheValid) {
            val holder = ClassResolver.resolve(
                Color.argb(0, 0, 0, 0) + 26,
                (20256 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                111 - Color.red(0)
            ) as Class<*>
            // The same field name is decoded here and at the store below from identical arguments,
            // so the read and the write meet on one static field.
            val fieldLength = (-ENCODED_BYTES[46]).toByte()
            val fieldStart: Byte = 22
            values = holder.getField(decodeByteString(fieldLength.toShort(), fieldStart.toShort(),
                (fieldStart + 5).toByte())).get(null) as Array<*>
        } else {
            // The check value comes from a static method, found by name, that takes this provider
            // as its only Object argument.
            val checkValue: Int = try {
                val args = arrayOf<Any?>(this)
                val classSeed = (keyBytes!![5] + 1).toByte()
                val classLength = classSeed
                val checker = Class.forName(decodeShiftedBytes(classSeed, classLength, classLength))
                val methodSeed = (-keyBytes!![5]).toByte()
                checker.getMethod(decodeShiftedBytes(methodSeed, (methodSeed - 1).toByte(),
                    (-keyBytes!![5]).toByte()), Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflective invoke wraps the called method's exception, so the cause is rethrown
                // when present to surface the original error.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            values = try {
                val args = arrayOf<Any?>(checkValue)
                // The sign of the zoom-controls timeout becomes -1, 0 or 1 and is added to 25, so
                // a positive timeout gives the class index 26 used by the other lookups.
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(
                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 25,
                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 20256).toChar(),
                    View.MeasureSpec.getSize(0) + 111
                ) as Class<*>)
                    .getMethod(decodeByteString(ENCODED_BYTES[10].toShort(), ENCODED_BYTES[11].toShort(),
                        ENCODED_BYTES[10]), Int::class.javaPrimitiveType).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val holder = ClassResolver.resolve(
                26 - (Process.myPid() shr 22),
                (20256 - View.resolveSize(0, 0)).toChar(),
                -16777105 - Color.rgb(0, 0, 0)
            ) as Class<*>
            val fieldLength = (-ENCODED_BYTES[46]).toByte()
            val fieldStart: Byte = 22
            holder.getField(decodeByteString(fieldLength.toShort(), fieldStart.toShort(),
                (fieldStart + 5).toByte())).set(null, values)
            // The current time is taken after the values are stored and then written to the
            // timestamp field that the start of this method reads.
            val now: Long = try {
                Class.forName(decodeChars(KeyEvent.getDeadChar(0, 0) + 127, null, null, byteArrayOf()))
                    .getDeclaredMethod(decodeChars(TextUtils.lastIndexOf("", '0', 0) + 128, null, null,
                        byteArrayOf())).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val classIndex = 26 - TextUtils.getTrimmedLength("")
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // Packed child positions set the top bit and are negative, so the sign term is -1 and
            // the char is 20256, as in the other lookups.
            val timestampHolder = ClassResolver.resolve(
                classIndex,
                ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 20257).toChar(),
                Color.green(0) + 111
            ) as Class<*>
            val bytes = ENCODED_BYTES
            timestampHolder.getField(decodeByteString((-bytes[47]).toByte().toShort(), (-bytes[17]).toByte().toShort(),
                (-bytes[4]).toByte())).set(null, now)
        }

        // values must hold IntArrays at indices 0 and 1 and a String at index 2; only the first
        // element of each array is compared.
        val expected = (values[1] as IntArray)[0]
        val recorded = (values[0] as IntArray)[0]
        if (recorded != expected) {
            ArrayList<Any?>().add(values[2] as String?)
            // A negative recorded throws at this allocation. Otherwise recorded times recorded-1
            // is even, so the index below is -1 and the read throws; with recorded 0, trap[-1]
            // throws first.
            val trap = IntArray(recorded)
            val lastIndex = recorded - 1
            trap[lastIndex] = 1
            Toast.makeText(null, trap[recorded * lastIndex % 2 - 1], 1).show()
        }
        // The same constant is returned whenever the check passes.
        return 4
    }

    // Decodes a string through the key character table, reading indices from the first non-null source.
    private fun decodeChars(shift: Int, chars: CharArray?, ints: IntArray?, bytes: ByteArray?): String {
        val state = DecodeState()
        var table = keyChars
        if (table != null) {
            val length = table.size
            val decoded = CharArray(length)
            for (index in 0 until length) {
                // When keyChars is present, each entry is XORed with a fixed long and truncated to
                // a char, forming the lookup table.
                decoded[index] = (table[index].code.toLong() xor 0x1d44973be76ce88aL).toInt().toChar()
            }
            table = decoded
        }
        // key is subtracted from the code of each character looked up in the table.
        val key = (0x1d44973be76ce88aL xor mask.toLong()).toInt()
        if (useByteSource) {
            state.length = bytes!!.size
            val out = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // Output position i takes the source entry at length-1-i, so the source is read in
                // reverse; with 3 bytes, out[0] uses bytes[2] plus shift as the table index.
                out[state.index] = (table!![bytes[state.length - 1 - state.index] + shift].code - key).toChar()
                state.index++
            }
            return String(out)
        }
        if (useCharSource) {
            state.length = chars!!.size
            val out = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                out[state.index] = (table!![chars[state.length - 1 - state.index].code - shift].code - key).toChar()
                state.index++
            }
            return String(out)
        }
        state.length = ints!!.size
        val out = CharArray(state.length)
        state.index = 0
        while (state.index < state.length) {
            out[state.index] = (table!![ints[state.length - 1 - state.index] - shift].code - key).toChar()
            state.index++
        }
        return String(out)
    }

    // Builds a string byte by byte from running differences stored in ENCODED_BYTES.
    private fun decodeByteString(length: Short, start: Short, seed: Byte): String {
        // The output is five bytes longer than length. Since index is incremented before each
        // write, the first source entry read is start+5, so start 22 begins at 27.
        val size = length + 5
        // The first byte is 119 minus twice seed, and each next byte subtracts the current source
        // entry and adds 3.
        var value = 119 - seed * 2
        val source: ByteArray? = ENCODED_BYTES
        var index = start + 4
        val out = ByteArray(size)
        val last = size - 1
        val position0 = 0
        var position = position0
        if (source == null) {
            value = last + -index + 3
        }
        while (true) {
            index++
            out[position] = value.toByte()
            if (position == last) {
                // The return comes after the last position is written; the high byte 0 turns each
                // byte into a char from 0 to 255.
                return java.lang.String(out, 0).toString()
            }
            position++
            value = value + -source!![index] + 3
        }
    }

    // Builds a string byte by byte from running differences stored in keyBytes.
    private fun decodeShiftedBytes(seed: Byte, length: Byte, start: Byte): String {
        // The first byte is 106 minus seed, and each next byte adds the next keyBytes entry plus
        // 2.
        var value = 106 - seed
        // index starts at 18 minus 15 times start, so with start 1 the first entry read is
        // keyBytes[4].
        var index = 18 - start * 15
        val source = keyBytes
        // The output holds three times length plus 16 bytes, so length 2 yields 22 characters.
        val size = length * 3 + 16
        val out = ByteArray(size)
        val last = size - 1
        var position = 0
        if (source == null) {
            value = index + last + 2
        }
        while (true) {
            index++
            out[position] = value.toByte()
            if (position == last) {
                return java.lang.String(out, 0).toString()
            }
            position++
            value = value + source!![index] + 2
        }
    }
}
