/*
 * Adjusts Jackson bean deserializers: after the default modification, a bean class for which
 * objectSingletonInstance returns an instance gets a KotlinObjectSingletonDeserializer wrapping
 * the deserializer. Before that, the config argument is checked for null under a parameter name
 * produced by decodeString. decodeString first maps cipherTable through a reflective helper and
 * takes a key from cipherSeed. It then undoes a two-character table cipher on the input and XORs
 * every character with a fixed mask. decodeName builds the method names used in those reflective
 * lookups from methodNameBytes. The init block must run initCipher before decodeString can use the
 * table and seed.
 */
package com.fasterxml.jackson.module.kotlin

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier
import kotlin.jvm.internal.Intrinsics
import support.DecodeState
import support.ReflectionHelper

object KotlinBeanDeserializerModifier : BeanDeserializerModifier() {
    /**
     * Set only by initCipher; decodeString passes this through a reflective helper to get the key
     * whose code is the cipher table's width.
     */
    private var cipherSeed: Char = '\u0000'
    /**
     * A null table skips the table mapping step in decodeString.
     */
    private var cipherTable: CharArray? = null

    @JvmField
    val methodNameBytes: ByteArray = byteArrayOf()

    const val DECODE_KEY: Int = 162

    /**
     * The % 128 writes keep branchState and callState in 0..127; in the code here branchSeed stays
     * 1 and callSeed stays 0.
     */
    private var branchState: Int = 0
    private var branchSeed: Int = 1
    private var callSeed: Int = 0
    private var callState: Int = 1

    /**
     * Runs once when the object is first used, so the table and seed are set before any
     * modifyDeserializer call.
     */
    init {
        initCipher()
        val counter = callSeed + 111
        callState = counter % 128
        val parity = counter % 2
    }

    override fun modifyDeserializer(
        config: DeserializationConfig?,
        beanDesc: BeanDescription,
        deserializer: JsonDeserializer<*>,
    ): JsonDeserializer<out Any> {
        val counter = callSeed + 99
        callState = counter % 128
        val parity = counter % 2
        // For any tap timeout below 65536 ms the shift yields 0, so the name length is 6.
        val nameLength = (ViewConfiguration.getTapTimeout() shr 16) + 6
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // The shift byte is 66 minus the sign of the thread time: 66 when the time is 0 and 65
        // when it is positive.
        Intrinsics.checkNotNullParameter(
            config,
            decodeString(
                nameLength,
                (66 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toByte(),
                charArrayOf(),
            ).intern(),
        )
        // Jackson's base implementation returns the given deserializer, so without a singleton the
        // result is the input.
        var modified: JsonDeserializer<out Any> = super.modifyDeserializer(config, beanDesc, deserializer)
        val beanClass = beanDesc.beanClass
        val singleton = objectSingletonInstance(beanClass)
        if (singleton != null) {
            modified = KotlinObjectSingletonDeserializer(singleton, modified)
        }
        val exitCounter = callSeed + 39
        callState = exitCounter % 128
        // The method returns here only when exitCounter is odd; with callSeed at 0 the counter is
        // 39.
        if ((if (exitCounter % 2 == 0) 1 else 0) != 1) {
            return modified
        }
        val quotient = 84 / 0
        return modified
    }

    // Decodes a character pair cipher over the lookup table, then unmasks every character.
    private fun decodeString(length: Int, shift: Byte, input: CharArray): String {
        // DecodeState carries the pair index and the row and column of each character, and the
        // reflective helpers below read and write it.
        val state = DecodeState()
        var table = cipherTable
        if (table != null) {
            val tableLength = table.size
            val decodedTable = CharArray(tableLength)
            var position = 0
            // Builds a fresh array by passing each table character's code to a reflective
            // int-to-char helper, then points the local table at it; the cipherTable field is left
            // unchanged.
            while (true) {
                // The 61 and 79 sentinels just mean the loop continues while position is below the
                // table length.
                if ((if (position < tableLength) 61 else 79) != 61) {
                    table = decodedTable
                    break
                }
                val tableChar = table[position]
                val decodedChar: Char
                try {
                    val args = arrayOf<Any?>(tableChar.code)
                    val classId = -16777201 - Color.rgb(0, 0, 0)
                    val classKey = (-1 - MotionEvent.axisFromString("")).toChar()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val helperClass = ReflectionHelper.resolve(
                        classId,
                        classKey,
                        559 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                    ) as Class<*>
                    val nameSeed: Byte = 0
                    val nameOffset: Byte = nameSeed
                    decodedChar = helperClass.getMethod(
                        decodeName(nameSeed.toShort(), nameOffset.toInt(), nameOffset.toShort()),
                        Int::class.javaPrimitiveType,
                    ).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodedTable[position] = decodedChar
                position++
            }
        }
        // The key's code serves as the table width: a character's row is its code divided by the
        // width and its column is the remainder.
        val seed = cipherSeed
        val nameSeed: Byte
        val nameOffset: Byte
        val key: Char
        try {
            val args = arrayOf<Any?>(seed.code)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val helperClass = ReflectionHelper.resolve(
                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 14,
                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 557,
            ) as Class<*>
            nameSeed = 0
            nameOffset = nameSeed
            key = helperClass.getMethod(
                decodeName(nameSeed.toShort(), nameOffset.toInt(), nameOffset.toShort()),
                Int::class.javaPrimitiveType,
            ).invoke(null, *args) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val output = CharArray(length)
        val limit: Int
        // An odd-length input has one unpaired last character. With branchSeed at 1, counter is
        // 100 (even), so the first branch runs: limit becomes length - 1 and that character is
        // shifted down by shift.
        if (length % 2 != 0) {
            val counter = branchSeed + 99
            branchState = counter % 128
            if ((if (counter % 2 != 0) 35 else 52) != 35) {
                limit = length - 1
                output[limit] = (input[limit].code - shift).toChar()
            } else {
                limit = length + 103
                output[limit] = (input[limit].code shr shift.toInt()).toChar()
            }
        } else {
            limit = length
        }
        // Characters are processed two at a time up to limit, so the unpaired last character is
        // never read as half of a pair.
        if (limit > 1) {
            state.index = 0
            while (state.index < limit) {
                state.first = input[state.index]
                state.second = input[state.index + 1]
                // A pair of two equal characters skips the table and each is shifted down by
                // shift; differing pairs go through the table.
                if ((if (state.first == state.second) 53 else 36) == 36) {
                    val firstChar = state.first
                    // For example, with a width of 10, code 37 gives row 3 and column 7.
                    val firstRow = firstChar.code / key.code
                    state.firstRow = firstRow
                    state.firstColumn = state.first.code % key.code
                    state.secondRow = state.second.code / key.code
                    val secondColumn: Int
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = key.code
                        args[1] = state
                        args[0] = state
                        val classId = 16 - TextUtils.lastIndexOf("", '0')
                        val uptimeMillis = SystemClock.uptimeMillis()
                        // The second character's column comes from a reflective helper that is
                        // handed the state and the key width.
                        secondColumn = (ReflectionHelper.resolve(
                            classId,
                            ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                            572 - MotionEvent.axisFromString(""),
                        ) as Class<*>).getMethod(
                            decodeName(nameSeed.toShort(), nameOffset.toInt(), (nameOffset.toInt() or 7).toByte().toShort()),
                            Any::class.java,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                        ).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val currentColumn = state.secondColumn
                    // Same column: after the helper call, the second row moves back one with
                    // wraparound, since adding width - 1 modulo the width subtracts one; with
                    // width 5, row 0 becomes 4. Each index is row * width + column into the mapped
                    // table.
                    if (secondColumn == currentColumn) {
                        val counter = branchSeed + 17
                        branchState = counter % 128
                        val parity = counter % 2
                        try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = key.code
                            args[2] = key.code
                            args[1] = state
                            args[0] = state
                            (ReflectionHelper.resolve(
                                3 - TextUtils.indexOf("", "", 0),
                                (KeyEvent.getModifierMetaStateMask().toByte() + 22772).toChar(),
                                463 - Gravity.getAbsoluteGravity(0, 0),
                            ) as Class<*>).getMethod(
                                decodeName(nameSeed.toShort(), nameOffset.toInt(), (nameOffset + 5).toByte().toShort()),
                                Any::class.java,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            ).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.secondRow = (state.secondRow + key.code - 1) % key.code
                        val firstIndex = state.firstRow * key.code + state.firstColumn
                        val secondIndex = state.secondRow * key.code + state.secondColumn
                        output[state.index] = table!![firstIndex]
                        output[state.index + 1] = table[secondIndex]
                    } else if ((if (state.firstRow == state.secondRow) 1 else 0) != 1) {
                        val firstIndex = state.firstRow * key.code + state.secondColumn
                        val secondIndex = state.secondRow * key.code + state.firstColumn
                        output[state.index] = table!![firstIndex]
                        output[state.index + 1] = table[secondIndex]
                    } else {
                        state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                        state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                        val firstIndex = state.firstRow * key.code + state.firstColumn
                        val secondIndex = state.secondRow * key.code + state.secondColumn
                        output[state.index] = table!![firstIndex]
                        output[state.index + 1] = table[secondIndex]
                    }
                } else {
                    output[state.index] = (state.first.code - shift).toChar()
                    output[state.index + 1] = (state.second.code - shift).toChar()
                }
                state.index += 2
                val counter = branchSeed + 107
                branchState = counter % 128
                val parity = counter % 2
            }
        }
        // The mask applies to every position, including the unpaired last character and the
        // characters from equal pairs.
        for (position in 0 until length) {
            output[position] = (output[position].code xor 0x359a).toChar()
        }
        return String(output)
    }

    // Rebuilds a reflective method name from the encoded byte table, one byte per character.
    private fun decodeName(lengthSeed: Short, offsetSeed: Int, valueSeed: Short): String {
        var value = valueSeed + 98
        var position = 3 - offsetSeed * 4
        val length = lengthSeed * 3 + 1
        val source = methodNameBytes
        val output = ByteArray(length)
        var index: Int
        if (source == null) {
            val start = position
            index = 0
            value = length + start
        } else {
            index = 0
        }
        while (true) {
            val next = index + 1
            output[index] = value.toByte()
            position++
            if (next == length) {
                return String(output, Charsets.ISO_8859_1)
            }
            val delta = source[position]
            index = next
            value += delta
        }
    }

    /**
     * Replaces the table and seed; calling it again resets any values set in between.
     */
    internal fun initCipher() {
        cipherTable = charArrayOf()
        cipherSeed = '\u314c'
    }
}
