/*
 * Holds a battery and power-save snapshot as a data class whose equals, hashCode and toString are
 * written out by hand. Before their visible work, refreshBatteryLevel and equals each run a check.
 * It reads a cached timestamp and a state array from static fields of classes returned by
 * ClassLookup.find, rebuilds and stores both through reflective static calls when the timestamp is
 * stale, then compares the first ints of the state's first two elements. The reflective class,
 * method and field names come from the companion's decode functions and their byte and char
 * tables. A mismatch reaches code that throws.
 */
package com.datadog.android.core.internal.system

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import guard.ClassLookup
import guard.IntegrityMismatch
import guard.LoopCounter

/**
 * Because equals, hashCode and toString are declared in the body, Kotlin does not generate them
 * for this data class. batteryLevel is private, so only this class's own methods read it, and it
 * defaults to -1.
 */
internal data class SystemInfo(
    val batteryStatus: BatteryStatus = BatteryStatus.UNKNOWN,
    private val batteryLevel: Int = -1,
    val powerSaveMode: Boolean = false
) {

    /**
     * UNKNOWN is the value used when no status is passed to the constructor.
     */
    enum class BatteryStatus {
        UNKNOWN,
        CHARGING,
        DISCHARGING,
        NOT_CHARGING,
        FULL;

        companion object
    }

    /**
     * Both return statements give back the constructor's batteryLevel unchanged, so the result
     * never depends on the check. The check only decides whether the call returns or throws.
     */
    fun refreshBatteryLevel(): Int {
        // The cached check state is reloaded when its timestamp is unset or expired;
        // a mismatch between its two values ends in a crash.
        val isStale: Boolean
        try {
            // The Class returned here has a static long field whose name is decoded from
            // FIELD_NAME_BYTES. The field is later written with the same decode arguments, so the
            // read and the write address one field.
            val timestampClass = ClassLookup.find(
                TextUtils.lastIndexOf("", '0', 0) + 27,
                (ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 20256).toChar(),
                111 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            ) as Class<*>
            val seed = FIELD_NAME_BYTES[20]
            val next = (seed.toInt() or 0x1a).toByte()
            val lastCheck = timestampClass
                .getField(decodeFieldName(seed.toInt(), next.toShort(), (next + 1).toByte().toInt()))
                .getLong(null)
            // Worked example: with lastCheck = 1000, a current value of 3100 gives 3025 < 3100, so
            // the state is stale. A current value of 3000 leaves it fresh. The current value comes
            // from a static method called through reflection, and the units follow that method.
            isStale = lastCheck == -1L || lastCheck + 2025L < (
                Class.forName(decodeChars(byteArrayOf(), true, intArrayOf()))
                    .getDeclaredMethod(decodeChars(byteArrayOf(), false, intArrayOf()))
                    .invoke(null) as Long
                )
        } catch (e: Exception) {
            // Any reflection or cast failure is replaced by a bare RuntimeException, so the
            // original cause and message are lost.
            throw RuntimeException()
        }
        val state: Array<Any?>
        // When the timestamp is fresh, the cached array is reused without calling any helper.
        if (!isStale) {
            val stateClass = ClassLookup.find(
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 26,
                (20256 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                111 - ExpandableListView.getPackedPositionGroup(0L)
            ) as Class<*>
            val seed: Byte = 54
            state = stateClass.getField(
                decodeFieldName(
                    seed.toInt(),
                    (seed.toInt() and 0x5f).toByte().toShort(),
                    (-FIELD_NAME_BYTES[6]).toByte().toInt()
                )
            ).get(null) as Array<Any?>
        } else {
            // If no context can be obtained, the method returns early. No state is compared and
            // the timestamp is not updated, so the next call still sees a stale timestamp.
            var context = Class.forName(decodeChars(byteArrayOf(), true, intArrayOf()))
                .getMethod(decodeChars(byteArrayOf(), true, intArrayOf()))
                .invoke(null) as Context?
            context = context?.applicationContext
            if (context == null) {
                return batteryLevel
            }
            val helperId: Int
            try {
                // The helper receives this instance and returns an int that is passed on to the
                // state builder. Reflective calls wrap thrown exceptions, and unwrapping e.cause
                // rethrows the helper's own exception where there is one.
                helperId = Class.forName(
                    decodeHelperName(
                        (HELPER_NAME_KEY and 0xad).toByte().toInt(),
                        helperNameBytes[7].toInt(),
                        helperNameBytes[32].toShort()
                    )
                ).getMethod(
                    decodeHelperName(
                        (helperNameBytes[35] - 1).toByte().toInt(),
                        helperNameBytes[7].toInt(),
                        (helperNameBytes[32] - 1).toByte().toShort()
                    ),
                    Any::class.java
                ).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val length = PointF.length(0.0f, 0.0f)
                val nameLength = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 26
                val marker = (KeyEvent.keyCodeFromString("") + 20256).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                // The state array comes from a static method taking the application context and
                // helperId. The result must be an Array whose elements 0 and 1 are IntArrays for
                // the comparison at the end.
                state = (
                    ClassLookup.find(
                        nameLength,
                        marker,
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 110
                    ) as Class<*>
                    ).getMethod(
                    decodeFieldName(
                        (-FIELD_NAME_BYTES[1]).toByte().toInt(),
                        FIELD_NAME_BYTES[9].toShort(),
                        (-FIELD_NAME_BYTES[3]).toByte().toInt()
                    ),
                    Context::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(null, context, helperId) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateClass = ClassLookup.find(
                TextUtils.getOffsetAfter("", 0) + 26,
                (20256 - View.getDefaultSize(0, 0)).toChar(),
                111 - (ViewConfiguration.getEdgeSlop() shr 16)
            ) as Class<*>
            val seed: Byte = 54
            // The decode arguments match the read in the fresh branch, so the new state replaces
            // the cached one that later fresh calls reuse.
            stateClass.getField(
                decodeFieldName(
                    seed.toInt(),
                    (seed.toInt() and 0x5f).toByte().toShort(),
                    (-FIELD_NAME_BYTES[6]).toByte().toInt()
                )
            ).set(null, state)
            // The timestamp is written only after the state has been stored. If any earlier step
            // throws, the old timestamp stays and the next call rebuilds again.
            val now: Long
            try {
                now = Class.forName(decodeChars(byteArrayOf(), true, intArrayOf()))
                    .getDeclaredMethod(decodeChars(byteArrayOf(), false, intArrayOf()))
                    .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampClass = ClassLookup.find(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 26,
                (20256 - (android.os.Process.myTid() shr 22)).toChar(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 111
            ) as Class<*>
            val timestampSeed = FIELD_NAME_BYTES[20]
            val timestampNext = (timestampSeed.toInt() or 0x1a).toByte()
            timestampClass.getField(
                decodeFieldName(timestampSeed.toInt(), timestampNext.toShort(), (timestampNext + 1).toByte().toInt())
            ).set(null, now)
        }
        // Element 1 holds the expected value and element 0 the actual one, each in slot 0 of an
        // IntArray. Any other shape throws ClassCastException or an index exception.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // If IntegrityMismatch returns, the lines below always throw. If actual is negative,
            // IntArray(actual) throws. If actual is 0, last is -1 and values[last] throws.
            // Otherwise actual * last is the product of two consecutive ints and is even, even
            // when it overflows, so the index is 0 - 1 = -1. For actual = 5: 5 * 4 = 20, 20 % 2 =
            // 0, and index -1 throws before Toast is ever reached.
            IntegrityMismatch(actual, expected, 4)
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
        return batteryLevel
    }

    /**
     * The check runs on every call, even when other is this, because the identity shortcut comes
     * after it. Its lookup arguments, decode arguments and time window differ from those in
     * refreshBatteryLevel.
     */
    override fun equals(other: Any?): Boolean {
        // Same check as in refreshBatteryLevel, run before the field comparison.
        val seed: Byte = 54
        val mask = (seed.toInt() and 0x5f).toByte()
        val isStale: Boolean
        try {
            val timestampClass = ClassLookup.find(
                12 - (ViewConfiguration.getLongPressTimeout() shr 16),
                (39694 - TextUtils.getTrimmedLength("")).toChar(),
                138 - SystemClock.uptimeMillis().compareTo(0L)
            ) as Class<*>
            val lastCheck = timestampClass
                .getField(decodeFieldName(seed.toInt(), mask.toShort(), (-FIELD_NAME_BYTES[6]).toByte().toInt()))
                .getLong(null)
            // This is the same stale rule with a window of 1961. For lastCheck = 0, a current
            // value of 2000 counts as stale and 1900 does not.
            isStale = lastCheck == -1L || lastCheck + 1961L < (
                Class.forName(decodeChars(byteArrayOf(), true, intArrayOf()))
                    .getDeclaredMethod(decodeChars(byteArrayOf(), false, intArrayOf()))
                    .invoke(null) as Long
                )
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The state stays null only when the context is null. The comparison is then skipped and
        // equals moves straight to the field checks.
        var state: Array<Any?>? = null
        if (!isStale) {
            val stateClass = ClassLookup.find(
                TextUtils.indexOf("", '0', 0) + 13,
                (39694 - Drawable.resolveOpacity(0, 0)).toChar(),
                136 - ImageFormat.getBitsPerPixel(0)
            ) as Class<*>
            // These decode arguments are repeated when the field is written back below, so the
            // read and the write address one field.
            val nameSeed = (-FIELD_NAME_BYTES[35]).toByte()
            val nameIndex = FIELD_NAME_BYTES[20]
            state = stateClass.getField(decodeFieldName(nameSeed.toInt(), nameIndex.toShort(), nameIndex.toInt()))
                .get(null) as Array<Any?>
        } else {
            var context = Class.forName(decodeChars(byteArrayOf(), true, intArrayOf()))
                .getMethod(decodeChars(byteArrayOf(), true, intArrayOf()))
                .invoke(null) as Context?
            context = context?.applicationContext
            // Unlike refreshBatteryLevel, a missing context does not return early. It only skips
            // the rebuild and the timestamp write.
            if (context != null) {
                val helperId: Int
                try {
                    helperId = Class.forName(
                        decodeHelperName(
                            (HELPER_NAME_KEY and 0xad).toByte().toInt(),
                            helperNameBytes[7].toInt(),
                            helperNameBytes[32].toShort()
                        )
                    ).getMethod(
                        decodeHelperName(
                            (helperNameBytes[35] - 1).toByte().toInt(),
                            helperNameBytes[7].toInt(),
                            (helperNameBytes[32] - 1).toByte().toShort()
                        ),
                        Any::class.java
                    ).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val classSeed = CLASS_NAME_BYTES[16]
                    // The builder's class and method names are both decoded from CLASS_NAME_BYTES.
                    // The mode argument picks the decoded length: 0 gives 35 bytes and 1 gives 5.
                    val targetClass = Class.forName(
                        decodeClassName(classSeed.toShort(), (classSeed + 1).toByte().toInt(), CLASS_NAME_BYTES[16].toInt())
                    )
                    val modeBit = (CLASS_NAME_KEY and 1).toByte()
                    val methodSeed = CLASS_NAME_BYTES[16]
                    val methodName = decodeClassName(modeBit.toShort(), methodSeed.toInt(), (methodSeed + 1).toByte().toInt())
                    // The parameter list must match the builder's signature exactly for getMethod
                    // to find it: a decoded class followed by two primitive ints. The call passes
                    // context, helperId and 4.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeSeed = helperNameBytes[9]
                    val typeIndex = helperNameBytes[25]
                    parameterTypes[0] = Class.forName(decodeHelperName(typeSeed.toInt(), typeIndex.toInt(), typeIndex.toShort()))
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    state = targetClass.getMethod(methodName, *parameterTypes)
                        .invoke(null, context, helperId, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassLookup.find(
                    12 - TextUtils.indexOf("", "", 0, 0),
                    (39693 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    View.MeasureSpec.getMode(0) + 137
                ) as Class<*>
                val nameSeed = (-FIELD_NAME_BYTES[35]).toByte()
                val nameIndex = FIELD_NAME_BYTES[20]
                // This stores the rebuilt state, and the timestamp is written after it, in the
                // same order as in refreshBatteryLevel.
                stateClass.getField(decodeFieldName(nameSeed.toInt(), nameIndex.toShort(), nameIndex.toInt()))
                    .set(null, state)
                val now: Long
                try {
                    now = Class.forName(decodeChars(byteArrayOf(), true, intArrayOf()))
                        .getDeclaredMethod(decodeChars(byteArrayOf(), false, intArrayOf()))
                        .invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (
                    ClassLookup.find(
                        Color.alpha(0) + 12,
                        (View.MeasureSpec.getMode(0) + 39694).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 137
                    ) as Class<*>
                    ).getField(decodeFieldName(seed.toInt(), mask.toShort(), (-FIELD_NAME_BYTES[6]).toByte().toInt()))
                    .set(null, now)
            }
        }
        // Both static methods receive the whole state array. Any exception they throw is unwrapped
        // and propagated, so the division below runs only if both return normally.
        if (state != null) {
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val results: MutableList<Any?> = ArrayList()
                val first: Any?
                try {
                    first = (
                        ClassLookup.find(
                            ExpandableListView.getPackedPositionChild(0L) + 16,
                            ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 9237).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 956
                        ) as Class<*>
                        ).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second: Any?
                try {
                    second = (
                        ClassLookup.find(
                            15 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (-16767979 - Color.rgb(0, 0, 0)).toChar(),
                            956 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        ).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                // (actual - 1) * actual is a product of consecutive ints, so it is even and % 2
                // yields 0. The division therefore always throws ArithmeticException. For actual =
                // 3: 2 * 3 = 6, 6 % 2 = 0, 3 / 0.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }
        // The field comparison uses the same three fields as hashCode, which keeps equal objects
        // with equal hash codes.
        if (this === other) return true
        if (other !is SystemInfo) return false

        if (batteryStatus != other.batteryStatus) return false
        if (batteryLevel != other.batteryLevel) return false
        return powerSaveMode == other.powerSaveMode
    }

    /**
     * This is the usual 31-multiplier combination. For status hash h, level 50 and powerSaveMode
     * true, the result is 31 * (31 * h + 50) + 1.
     */
    override fun hashCode(): Int {
        var result = batteryStatus.hashCode()
        result = 31 * result + batteryLevel
        result = 31 * result + (if (powerSaveMode) 1 else 0)
        return result
    }

    /**
     * The private batteryLevel is included, so the string shows all three constructor values.
     */
    override fun toString(): String {
        return "SystemInfo(batteryStatus=$batteryStatus, batteryLevel=$batteryLevel, " +
            "powerSaveMode=$powerSaveMode)"
    }

    companion object {
        @JvmField
        val CLASS_NAME_BYTES: ByteArray = byteArrayOf()

        @JvmField
        val CLASS_NAME_KEY: Int = 239

        @JvmField
        val FIELD_NAME_BYTES: ByteArray = byteArrayOf()

        @JvmField
        val FIELD_NAME_KEY: Int = 252

        /**
         * This is a var, so reassigning it changes what decodeHelperName produces for the same
         * arguments.
         */
        private var helperNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val HELPER_NAME_KEY: Int = 118

        /**
         * Each char is XOR-ed with a fixed key in decodeChars before use. A null value skips that
         * step.
         */
        private var encodedChars: CharArray? = charArrayOf()

        // Rebuilds a string from the encoded character table using the given layout.
        private fun decodeChars(mask: ByteArray?, reverse: Boolean, layout: IntArray): String {
            // The layout needs at least four entries: offset, length, shift and rotation. The
            // slice from offset to offset + length must lie within the table. The steps run in a
            // fixed order: unmask the whole table, copy the slice, unfold with the mask, rotate,
            // reverse, then shift.
            val counter = LoopCounter()
            var next = 0
            val offset = layout[0]
            val length = layout[1]
            val shift = layout[2]
            val rotation = layout[3]
            var source = encodedChars
            if (source != null) {
                val size = source.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    unmasked[i] = (source[i].code.toLong() xor 0x5b897b2cfce71390L).toInt().toChar()
                }
                source = unmasked
            }
            var result = CharArray(length)
            System.arraycopy(source, offset, result, 0, length)
            if (mask != null) {
                val unfolded = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (counter.index < length) {
                    if (mask[counter.index].toInt() == 1) {
                        // Each output char is twice the input char, plus 1 when the mask byte is
                        // 1, minus the previous output. For inputs 5, 7 with mask 1, 0, this gives
                        // 11 and then 14 - 11 = 3. The mask needs at least length entries.
                        unfolded[counter.index] = ((result[counter.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        unfolded[counter.index] = ((result[counter.index].code shl 1) - previous.code).toChar()
                    }
                    previous = unfolded[counter.index]
                    counter.index++
                }
                result = unfolded
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                // This rotates left by rotation. For length 5 and rotation 2, the chars a b c d e
                // become c d e a b.
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    reversed[counter.index] = result[length - counter.index - 1]
                    counter.index++
                }
                result = reversed
            }
            // Each char is lowered by layout[2], which is the same value as shift. The loop keeps
            // its position in counter.index and next, and ends once every index below length has
            // been processed.
            if (shift > 0) {
                while (true) {
                    counter.index = next
                    if (counter.index >= length) {
                        break
                    }
                    result[counter.index] = result[counter.index] - layout[2]
                    next = counter.index + 1
                }
            }
            return String(result)
        }

        // Rebuilds a name from FIELD_NAME_BYTES as a running difference.
        private fun decodeFieldName(start: Int, offset: Short, length: Int): String {
            // The output has length + 4 bytes. The first byte is start + 65. Each later byte is
            // the previous one minus table[position] plus 2, with position starting at offset + 4.
            // For start 0 and a table byte of -3, the bytes run 65, then 70.
            val size = length + 4
            var value = start + 65
            var position = offset + 4
            val table = FIELD_NAME_BYTES
            val out = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = last + -value + 2
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // Each int is truncated to a byte, and ISO_8859_1 maps every byte to exactly one
                // char, so the string has as many chars as the array has bytes.
                out[index] = value.toByte()
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value = value + -table[position] + 2
                position++
            }
        }

        // Rebuilds a name from CLASS_NAME_BYTES as a running difference.
        private fun decodeClassName(mode: Short, seed: Int, start: Int): String {
            // The table is read from start * 34 + 4 onward. The first output byte is 119 - seed *
            // 8, and each later byte is the previous one minus the current table byte minus 15.
            var value = start * 34 + 4
            var step = 35 - mode * 30
            val table = CLASS_NAME_BYTES
            val first = 119 - seed * 8
            val out = ByteArray(step)
            val size: Int
            var written: Int
            var position: Int
            if (table == null) {
                size = step
                written = 0
                position = value
            } else {
                position = value
                value = first
                written = 1
                out[0] = value.toByte()
                if (written == step) {
                    return String(out, Charsets.ISO_8859_1)
                }
                size = step
                // The first table byte is read before the loop, and each later one is read after
                // position advances. The table must hold size - 1 bytes from the start position
                // on.
                step = table[position].toInt()
            }
            while (true) {
                value = value + -step - 15
                val index = written
                position++
                written = index + 1
                out[index] = value.toByte()
                if (written == size) {
                    break
                }
                step = table[position].toInt()
            }
            return String(out, Charsets.ISO_8859_1)
        }

        // Rebuilds a name from helperNameBytes as a running sum.
        private fun decodeHelperName(start: Int, mode: Int, seed: Short): String {
            // The output length is 23 - mode * 7: 23 bytes for mode 0, 16 for 1 and 9 for 2. The
            // first byte is seed + 97.
            val table = helperNameBytes
            var position = start + 4
            var value = seed + 97
            val length = 23 - mode * 7
            val out = ByteArray(length)
            var index: Int
            if (table == null) {
                value = length + position - 4
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                out[index] = value.toByte()
                // position is advanced before each read, so the first table byte used is at start
                // + 5. Each later byte is the previous one plus the table byte minus 4, for
                // example 100 + 6 - 4 = 102.
                position++
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + table[position] - 4
                index = next
            }
        }
    }
}
