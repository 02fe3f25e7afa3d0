/*
 * Supplies a Jackson key serializer, returning ValueClassUnboxKeySerializer for key types whose
 * raw class passes isUnboxableValueClass and null otherwise, so other Serializers sources can
 * handle the key. Before that check, each findSerializer call builds a string with decodeText and
 * interns it without keeping it. decodeText gets its length and start index from reflective static
 * calls on classes returned by ClassResolver.resolve. It then rebuilds the characters backwards
 * from encodedBytes or encodedShorts, each masked with DECODE_MASK. The companion's counters are
 * shared state that both methods update on every call.
 */
package com.fasterxml.jackson.module.kotlin

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializationConfig
import com.fasterxml.jackson.databind.ser.Serializers
import support.ClassResolver
import support.DecodeState

/**
 * Serializers.Base returns null from every lookup it does not override, so findSerializer is the
 * only lookup here that can produce a serializer.
 */
class KotlinKeySerializers : Serializers.Base() {
    override fun findSerializer(config: SerializationConfig, type: JavaType, beanDesc: BeanDescription): JsonSerializer<*>? {
        // Taking the sum mod 128 keeps callCounter in 0..127; with callToggle at 1, step is 86 and
        // callCounter becomes 86.
        val step = callToggle + 85
        callCounter = step % 128
        val parity = step % 2
        // The sign of cpuTime is reduced to -1, 0 or 1, so the first decodeText argument is -77,
        // -76 or -75.
        val cpuTime = Process.getElapsedCpuTime()
        // Decodes the name reported when config is null
        decodeText(
            (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 76,
            (-11 - View.resolveSizeAndState(0, 0, 0)).toByte(),
            2103866384 - View.resolveSizeAndState(0, 0, 0),
            (TextUtils.getCapsMode("", 0, 0) + 88).toShort(),
            983881504 - (ViewConfiguration.getScrollBarSize() shr 8),
        ).intern()
        val rawClass: Class<*> = type.rawClass

        // Only the erased raw class is tested; the generic parameters of type play no part in the
        // choice.
        val isDefinitelyUnboxableValueClass = isUnboxableValueClass(rawClass)

        return when {
            isDefinitelyUnboxableValueClass -> {
                // This mirrors the step at the start but writes callToggle from callCounter, so
                // the two fields feed each other across calls.
                val nextStep = callCounter + 63
                callToggle = nextStep % 128
                val nextParity = nextStep % 2
                // The serializer is referenced as a single instance rather than constructed per
                // call.
                ValueClassUnboxKeySerializer
            }
            else -> null
        }
    }

    companion object {
        /**
         * Every use XORs a value with this mask and then truncates it to Int, Byte or Short, so
         * only its low bits reach any result.
         */
        private const val DECODE_MASK = 0x7819d3fa6828015fL

        /**
         * Read only when encodedBytes is null.
         */
        private var encodedShorts: ShortArray? = null

        @JvmField
        val nameTable: ByteArray = byteArrayOf()

        @JvmField
        val seedLength: Int = 134

        private var decodeCounter = 0
        private var decodeToggle = 1
        private var callCounter = 0
        private var callToggle = 1
        private var decodeKey = 1747452174
        private var decodeSalt = -1384962020
        private var encodedBytes: ByteArray? = byteArrayOf()
        private var offsetKey = -357463377

        /**
         * Returns an empty string whenever the resolved length is zero or negative; otherwise it
         * returns length characters.
         */
        private fun decodeText(encodedLength: Int, mask: Byte, offset: Int, delta: Short, seed: Int): String {
            val state = DecodeState()
            val builder = StringBuilder()
            val key = decodeKey
            // The reflective call receives (encodedLength, decodeKey); a result of -1 makes the
            // code below read the length from the tables instead.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = key
                args[0] = encodedLength
                (ClassResolver.resolve(
                    13 - ExpandableListView.getPackedPositionChild(0L),
                    ((Process.myTid() shr 22) + 44404).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 894,
                ) as Class<*>).getMethod("", Int::class.java, Int::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Rethrows the cause, so callers see the exception thrown inside the invoked
                // method rather than its reflective wrapper.
                throw e.cause ?: e
            }
            val negative = if (length == -1) 1 else 0

            val decodeBytes: Int
            if (negative != 0) {
                val step = decodeCounter + 13
                decodeToggle = step % 128
                val parity = step % 2
                decodeBytes = 1
            } else {
                decodeBytes = 0
            }

            if (decodeBytes != 0) {
                // The reflectively converted copy is kept only in the local bytes; the reads below
                // still index encodedBytes.
                var bytes = encodedBytes
                if (bytes != null) {
                    val step = decodeToggle + 111
                    decodeCounter = step % 128
                    val parity = step % 2
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (pos in 0 until size) {
                        val value = bytes[pos]
                        val converted = try {
                            val args = arrayOf<Any?>(value.toInt())
                            (ClassResolver.resolve(
                                22 - (ViewConfiguration.getTouchSlop() shr 8),
                                (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                TextUtils.indexOf("", '0', 0) + 1,
                            ) as Class<*>).getMethod("", Int::class.java).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[pos] = converted
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val source = encodedBytes
                    val readKey = offsetKey
                    val index = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = readKey
                        args[0] = offset
                        val selector = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 14
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        (ClassResolver.resolve(
                            selector,
                            (44405 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                            894 - TextUtils.indexOf("", "", 0, 0),
                        ) as Class<*>).getMethod("", Int::class.java, Int::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Adds the low byte of the masked entry to the masked decodeKey and truncates
                    // the sum to a signed byte, so length falls in -128..127.
                    length = ((source!![index].toLong() xor DECODE_MASK).toInt().toByte() +
                        (decodeKey.toLong() xor DECODE_MASK).toInt()).toByte().toInt()
                } else {
                    // The short-table variant shifts offset by the masked offsetKey and truncates
                    // to a short, giving -32768..32767.
                    length = ((encodedShorts!![offset + (offsetKey.toLong() xor DECODE_MASK).toInt()].toLong() xor DECODE_MASK)
                        .toInt().toShort() + (decodeKey.toLong() xor DECODE_MASK).toInt()).toShort().toInt()
                }
            }

            if (length > 0) {
                // Characters are read backwards from here, since state.index is decremented after
                // each read.
                val indexBase = offset + length - 2 + (offsetKey.toLong() xor DECODE_MASK).toInt()
                val adjust: Int
                if (decodeBytes == 1) {
                    val step = decodeCounter + 29
                    decodeToggle = step % 128
                    adjust = if (step % 2 != 0) 1 else 0
                } else {
                    adjust = 0
                }
                state.index = indexBase + adjust
                val salt = decodeSalt
                // The first character is produced by this call, which fills state.current; builder
                // goes in as an argument and the returned object is cast back to a StringBuilder.
                val result = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = salt
                    args[1] = seed
                    args[0] = state
                    val resolved = ClassResolver.resolve(
                        AndroidCharacter.getMirror('0').code - 23,
                        Color.red(0).toChar(),
                        205 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    ) as Class<*>
                    // With count 0, decodeName makes a one-byte array whose last index is 0, so it
                    // returns before reading nameTable.
                    resolved.getMethod(decodeName(0, 0, 0), Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current

                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (pos in 0 until size) {
                        // This masked local copy only decides useBytes; the loop reads
                        // encodedBytes and applies the mask again itself.
                        decoded[pos] = (bytes[pos].toLong() xor DECODE_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                val useBytes = if (bytes != null) 1 else 0

                // position starts at 1 because one character is already appended, so the loop adds
                // length - 1 more.
                state.position = 1
                while (state.position < length) {
                    val step = decodeToggle + 73
                    decodeCounter = step % 128
                    // An odd step throws a NullPointerException before any read; the outcome
                    // depends on decodeToggle from earlier calls.
                    if (step % 2 != 0) {
                        // Raises a NullPointerException on purpose
                        val missing: Array<Any>? = null
                        missing!!.size
                    }
                    if (useBytes != 0) {
                        val value = (encodedBytes!![state.index--].toLong() xor DECODE_MASK).toInt().toByte()
                        // Each character is the previous character's code plus ((entry + delta),
                        // truncated to a byte, XOR mask), so entries store differences between
                        // neighbours.
                        state.current = (state.previous.code + ((value + delta).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor DECODE_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + delta).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position++
                }
            }
            return builder.toString()
        }

        /**
         * Produces count*2+1 bytes: the first is base*2+116, and each later byte adds
         * nameTable[source], with source starting at start*2+4.
         */
        private fun decodeName(base: Byte, count: Short, start: Int): String {
            var source = start * 2 + 4
            var value = base * 2 + 116
            val table: ByteArray? = nameTable
            val size = count * 2 + 1
            val out = ByteArray(size)
            var pos = -1
            val last = size - 1
            if (table == null) {
                value = source + last
                pos = -1
                source++
            }
            while (true) {
                pos++
                out[pos] = value.toByte()
                if (pos == last) {
                    // The String(byte[], hibyte) constructor sets each character's high byte to 0
                    // and its low byte from out, so every character is in 0..255.
                    return java.lang.String(out, 0).toString()
                }
                value += table!![source]
                source++
            }
        }
    }
}
