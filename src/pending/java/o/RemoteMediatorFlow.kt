/*
 * Wraps a page-source factory, paging settings, an optional start key and an optional remote
 * mediator into one flow of paging data. TextDecorationFlowBuilder builds that flow once during
 * construction, and pagingFlow hands it back. The init block turns the factory into a suspend
 * function. The config parameter checks take their parameter names from decode, a pair-based grid
 * substitution whose table transform, grid width and column lookup come from classes found through
 * ClassResolver, with methods named by methodName. The companion counters are shared by every
 * instance and move on each call.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.paging.RemoteMediator
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.Flow

/**
 * The primary constructor is private. Callers reach it through the two-argument constructor, which
 * passes null for both the initial key and the mediator.
 */
class RemoteMediatorFlow<Key : Any, Value : Any> private constructor(
    config: PagingSettings,
    initialKey: Key?,
    mediator: RemoteMediator<Key, Value>?,
    function: () -> PageSource<Key, Value>
) {
    /**
     * Assigned once in init and returned as is by pagingFlow, so every caller gets this same Flow
     * instance.
     */
    private val flow: Flow<PagingDataHolder<Value>>

    init {
        // Rejects a null config and reports the decoded string as the parameter name.
        Intrinsics.checkNotNullParameter(
            config,
            decode(5 - TextUtils.lastIndexOf("", '0'), (115 - View.resolveSizeAndState(0, 0, 0)).toByte(),
                charArrayOf()).intern()
        )
        val function1: suspend () -> PageSource<Key, Value>
        // A SuspendingSourceFactory already has create as a suspend function, so its bound
        // reference is used directly. Any other factory is wrapped in a suspend lambda that calls
        // it again on every invocation.
        if (function is SuspendingSourceFactory<Key, Value>) {
            function1 = function::create
            val i = opaqueSeed + 113
            opaqueValue = i % 128
            val parity = i % 2
        } else {
            function1 = { function() }
            val i = opaqueSeed + 23
            opaqueValue = i % 128
            val parity = i % 2
        }
        // The flow is built here, during construction, and not when it is collected.
        flow = TextDecorationFlowBuilder(function1, initialKey, config, mediator).buildFlow()
    }

    /**
     * Public entry point that sets no initial key and no remote mediator.
     */
    constructor(config: PagingSettings, function: () -> PageSource<Key, Value>) : this(config, null, function)

    private constructor(config: PagingSettings, initialKey: Key?, function: () -> PageSource<Key, Value>) :
        this(config, initialKey, null, function) {
        // This body runs after the delegated primary constructor and its init block, so config has
        // already been checked once by then.
        Intrinsics.checkNotNullParameter(
            config,
            decode(5 - MotionEvent.axisFromString(""), (TextUtils.getOffsetBefore("", 0) + 115).toByte(),
                charArrayOf()).intern()
        )
    }

    /**
     * Returns the flow made in init; both branches assign the same field, and the counters move on
     * afterward.
     */
    fun pagingFlow(): Flow<PagingDataHolder<Value>> {
        val i = opaqueSeed + 77
        opaqueValue = i % 128
        val result: Flow<PagingDataHolder<Value>>
        if ((if (i % 2 != 0) 7 else 89) != 7) {
            result = flow
        } else {
            result = flow
            // always throws ArithmeticException
            49 / 0
        }
        val next = opaqueValue + 15
        opaqueSeed = next % 128
        val parity = next % 2
        return result
    }

    companion object {
        /**
         * The source bytes that methodName walks. The array is empty, so methodName can build a
         * name only when its first argument is 0 and no byte is read.
         */
        @JvmField
        val methodNameBytes = byteArrayOf()

        const val METHOD_NAME_SEED = 152

        // Opaque counters updated alongside the real work; they never change a result.
        private var decodeSeed = 0
        private var decodeValue = 1
        private var opaqueValue = 0
        private var opaqueSeed = 1

        /**
         * The substitution table used by decode. Each call copies and transforms it, and the array
         * stored here stays unchanged.
         */
        private var cipherTable: CharArray? = charArrayOf()
        /**
         * Passed through a reflective helper to get the grid width used for all row and column
         * arithmetic.
         */
        private var cipherKey = '\u314c'

        // Decodes an obfuscated string pair by pair; some steps run in reflectively resolved helpers.
        private fun decode(length: Int, offset: Byte, data: CharArray): String {
            // Holds the current pair index, the pair's two characters and their rows and columns;
            // it is also passed as an argument to the reflective helpers.
            val state = CipherState()
            var table = cipherTable
            // With a null table, the per-character transform is skipped.
            if (table != null) {
                val size = table.size
                val copy = CharArray(size)
                val i2 = decodeSeed + 59
                decodeValue = i2 % 128
                val parity = i2 % 2
                for (i4 in 0 until size) {
                    val i5 = decodeSeed + 69
                    decodeValue = i5 % 128
                    val stepParity = i5 % 2
                    val c = table[i4]
                    // Each table character goes through a static helper, found by class lookup and
                    // method name, that takes an int and returns a Char.
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(c.code)
                        val i7 = 14 - KeyEvent.getModifierMetaStateMask().toByte()
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val cls = ClassResolver.resolve(
                            i7,
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 558
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2: Byte = b1
                        cls.getMethod(methodName(b1.toInt(), b2.toShort(), b2.toInt()), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    copy[i4] = charValue
                }
                // Only the local reference changes here; cipherTable keeps its stored contents.
                table = copy
            }
            val key = cipherKey
            val b1: Byte = 0
            val b2: Byte = b1
            // Grid width for splitting a character code: row = code / gridSize and column = code %
            // gridSize.
            val gridSize: Char = try {
                val args = arrayOf<Any?>(key.code)
                val length = PointF.length(0.0f, 0.0f)
                val cls = ClassResolver.resolve(
                    15 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    (48 - AndroidCharacter.getMirror('0').code).toChar(),
                    558 - (KeyEvent.getMaxKeyCode() shr 16)
                ) as Class<*>
                cls.getMethod(methodName(b1.toInt(), b2.toShort(), b2.toInt()), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Char
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val out = CharArray(length)
            val limit: Int
            // True only for an odd length, whose last character has no partner and is simply
            // shifted down by offset. For example, length 5 gives limit 4 and out[4] = data[4] -
            // offset, and the pairs cover indexes 0 to 3.
            if ((if (length % 2 != 0) 2 else 98) != 98) {
                limit = length - 1
                out[limit] = (data[limit].code - offset).toChar()
            } else {
                limit = length
            }
            // Pairs are processed only if at least two characters lie before limit; a length of 0
            // or 1 skips this loop.
            if ((if (limit > 1) 1 else 0) != 0) {
                val i3 = decodeValue + 101
                decodeSeed = i3 % 128
                val loopParity = i3 % 2
                state.index = 0
                while (state.index < limit) {
                    state.first = data[state.index]
                    state.second = data[state.index + 1]
                    // For an equal pair, both characters are shifted down by offset and the grid
                    // is not used.
                    if (state.first == state.second) {
                        val i5 = decodeSeed + 61
                        decodeValue = i5 % 128
                        val pairParity = i5 % 2
                        out[state.index] = (state.first.code - offset).toChar()
                        out[state.index + 1] = (state.second.code - offset).toChar()
                    } else {
                        val c = state.first
                        // Worked example with gridSize 5: a code of 13 gives row 2 and column 3.
                        val i5 = c.code / gridSize.code
                        state.firstRow = i5
                        state.firstColumn = state.first.code % gridSize.code
                        state.secondRow = state.second.code / gridSize.code
                        // A helper receives the state and the grid width and returns a column
                        // value. Comparing that value with state.secondColumn selects the
                        // same-column case.
                        val intValue: Int = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = state
                            args[2] = gridSize.code
                            args[1] = state
                            args[0] = state
                            (ClassResolver.resolve(
                                17 - (Process.myPid() shr 22),
                                (-1 - Process.getGidForName("")).toChar(),
                                View.combineMeasuredStates(0, 0) + 573
                            ) as Class<*>)
                                .getMethod(
                                    methodName(b1.toInt(), b2.toShort(), (b2.toInt() or 7).toByte().toInt()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                ).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        val sameColumn = if (intValue == state.secondColumn) 1 else 0
                        if (sameColumn != 0) {
                            // In the same-column case, another helper is called with the state and
                            // the grid width before rows and columns are read back from state.
                            try {
                                val args = arrayOfNulls<Any>(4)
                                args[3] = gridSize.code
                                args[2] = gridSize.code
                                args[1] = state
                                args[0] = state
                                (ClassResolver.resolve(
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 3,
                                    (22771 - Color.green(0)).toChar(),
                                    TextUtils.indexOf("", '0') + 464
                                ) as Class<*>)
                                    .getMethod(
                                        methodName(b1.toInt(), b2.toShort(), (b2 + 5).toByte().toInt()),
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                    ).invoke(null, *args)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // Moves the second row up by one and wraps around: with gridSize 5,
                            // row 0 becomes 4 and row 3 becomes 2.
                            state.secondRow = (state.secondRow + gridSize.code - 1) % gridSize.code
                            val firstIndex = state.firstRow * gridSize.code + state.firstColumn
                            val secondIndex = state.secondRow * gridSize.code + state.secondColumn
                            out[state.index] = table!![firstIndex]
                            out[state.index + 1] = table[secondIndex]
                        } else if ((if (state.firstRow == state.secondRow) 55 else 2) != 2) {
                            state.firstColumn = (state.firstColumn + gridSize.code - 1) % gridSize.code
                            state.secondColumn = (state.secondColumn + gridSize.code - 1) % gridSize.code
                            val firstIndex = state.firstRow * gridSize.code + state.firstColumn
                            val secondIndex = state.secondRow * gridSize.code + state.secondColumn
                            out[state.index] = table!![firstIndex]
                            out[state.index + 1] = table[secondIndex]
                        } else {
                            // In the rectangle case, each character keeps its own row and takes
                            // the other character's column.
                            val firstIndex = state.firstRow * gridSize.code + state.secondColumn
                            val secondIndex = state.secondRow * gridSize.code + state.firstColumn
                            out[state.index] = table!![firstIndex]
                            out[state.index + 1] = table[secondIndex]
                        }
                    }
                    // limit is always even, so index + 1 stays below limit on each pass.
                    state.index += 2
                    val step = decodeValue + 77
                    decodeSeed = step % 128
                    val stepParity = step % 2
                }
            }
            val end = decodeValue + 89
            decodeSeed = end % 128
            val endParity = end % 2
            // Final pass over every output position, including the unpaired last one, which XORs
            // each char with 0x359a.
            for (i1 in 0 until length) {
                out[i1] = (out[i1].code xor 0x359a).toChar()
            }
            return String(out)
        }

        /**
         * Builds a string of i * 3 + 1 characters. The first is i1 + 98, and each later one
         * subtracts the next source byte from the running value, starting at index 4 - s * 4. With
         * i = 0 the loop returns after one character and never reads the source.
         */
        private fun methodName(i: Int, s: Short, i1: Int): String {
            var index = 4 - s * 4
            var value = i1 + 98
            val source = methodNameBytes
            val size = i * 3 + 1
            val out = ByteArray(size)
            var pos = -1
            val last = size - 1
            // Taken only for a null source: the index moves on by one, and the start value becomes
            // last minus the old index.
            if (source == null) {
                val previous = index
                index++
                value = last + -previous
            }
            while (true) {
                pos++
                out[pos] = value.toByte()
                if (pos == last) {
                    // Uses the String(bytes, hibyte) constructor with a high byte of zero, so each
                    // byte becomes a char from its low 8 bits; for example, byte -1 becomes 0xFF.
                    return java.lang.String(out, 0).toString()
                }
                val b = source[index]
                index++
                value += -b
            }
        }
    }
}
