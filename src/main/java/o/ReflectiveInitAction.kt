/*
 * Runs a check before each submit, then passes the current question text and flag to a result
 * callback and clears the text. The check reads a shared table from a static field through
 * reflection, and rebuilds and stores it again when a stored timestamp is unset or stale. It
 * throws when two entries of that table disagree. Every class, method and field name used by the
 * reflection comes from the companion's decoders, which derive names from byte and int tables and
 * small seeds. ClassResolver supplies classes chosen by numeric arguments.
 */
package o

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import java.util.ArrayList
import o.QuestionInputState as StateHolder

/**
 * Holds the callback that receives the text and the flag, the state whose text is read and then
 * cleared, and the flag that is read as a Boolean.
 */
internal class ReflectiveInitAction(
    private val onResult: (String, Boolean) -> Unit,
    private val state: StateHolder,
    private val flag: BooleanCallback<Boolean>
) : () -> Unit {

    /**
     * Order matters: the check runs first, and any exception it throws escapes before onResult, so
     * the text is then neither delivered nor cleared.
     */
    override fun invoke() {

        // Integrity check: the stored table is reused while its timestamp is fresh, otherwise it is rebuilt
        run check@{
            val sharedCache: Array<*>

            // True when the stored timestamp is -1 or when adding 1953 to it still falls below the
            // current value returned by the reflected static method.
            val expired = try {
                val cls = ClassResolver.resolve(
                    TextUtils.indexOf("", '0') + 13,
                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 39694).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 137
                ) as Class<*>
                val key = (fieldSeed and 5).toByte()
                val shift = (key - 1).toByte()
                // fieldSeed and 5 is 1 and shift is 0, so the timestamp field is named by
                // decodeFieldName(1, 0, 0).
                val timestamp = cls.getField(decodeFieldName(key, shift.toInt(), shift)).getLong(null)
                timestamp == -1L || timestamp + 1953L < (Class.forName(
                    decryptBlocks(intArrayOf(), ((Process.getThreadPriority(0) + 20) shr 6) + 22)
                ).getDeclaredMethod(
                    decryptBlocks(intArrayOf(), 15 - TextUtils.getCapsMode("", 0, 0))
                ).invoke(null) as Long)
            } catch (exc: Exception) {
                // Any reflection failure becomes a bare RuntimeException with no cause, which
                // aborts invoke.
                throw RuntimeException()
            }

            // While the timestamp is fresh, the table already stored in the static field is reused
            // as is.
            if (!expired) {
                val cls = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionChild(0L) + 13,
                    (39694 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                    138 - SystemClock.elapsedRealtime().compareTo(0L)
                ) as Class<*>
                // Arguments (0, 1, 1) differ from the timestamp lookup's (1, 0, 0), so this names
                // the field that holds the table.
                val key: Byte = 0
                val shift = (key + 1).toByte()
                sharedCache = cls.getField(decodeFieldName(key, shift.toInt(), shift)).get(null) as Array<*>
            } else {
                val maxVolume = AudioTrack.getMaxVolume()
                // Gets a Context from a decoded static no-argument method. The application context
                // is preferred when one exists.
                var context = Class.forName(
                    decryptBlocks(intArrayOf(), 27 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1))
                ).getMethod(
                    decryptBlocks(intArrayOf(), 18 - (Process.myTid() shr 22))
                ).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context the check ends early and onResult still runs on the text and
                // flag.
                if (context == null) {
                    return@check
                }

                // Gets an Int seed from a decoded static method that takes this instance as its
                // single Object argument.
                val seedValue = try {
                    val args = arrayOf<Any?>(this)
                    val b = reflectionBytes[25]
                    val cls = Class.forName(
                        decodeString(b, (b.toInt() or 0x25).toByte().toInt(), reflectionBytes[9].toShort())
                    )
                    val method = cls.getMethod(
                        decodeString(reflectionBytes[9], (-reflectionBytes[35]).toByte().toInt(), reflectionBytes[9].toShort()),
                        Any::class.java
                    )
                    method.invoke(null, *args) as Int
                } catch (err: Throwable) {
                    // An exception thrown by the invoked method arrives wrapped, so its cause is
                    // rethrown and callers see the original error; only a failure without a cause
                    // is rethrown unchanged.
                    val cause = err.cause
                    if (cause != null) throw cause
                    throw err
                }

                // Rebuilds the table by calling a decoded static method that takes a decoded
                // parameter type plus two ints, passing the context, the seed and 4.
                sharedCache = try {
                    val args = arrayOf<Any?>(context, seedValue, 4)
                    val b = classNameBytes[5]
                    val b1 = classNameBytes[9]
                    val cls = Class.forName(decodeName(b.toShort(), b1.toInt(), b1.toShort()))
                    val b2 = classNameBytes[9]
                    val b3 = classNameBytes[5]
                    val target = decodeName(b2.toShort(), b3.toInt(), b3.toShort())
                    val b4 = (-reflectionBytes[32]).toByte()
                    val b5 = reflectionBytes[25]
                    val types = arrayOf<Class<*>>(
                        Class.forName(decodeString(b4, b5.toInt(), b5.toShort())),
                        Int::class.java,
                        Int::class.java
                    )
                    val method = cls.getMethod(target, *types)
                    method.invoke(null, *args) as Array<*>
                } catch (err: Throwable) {
                    val cause = err.cause
                    if (cause != null) throw cause
                    throw err
                }

                val cacheClass = ClassResolver.resolve(
                    12 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (39694 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 137
                ) as Class<*>
                val key: Byte = 0
                val shift = (key + 1).toByte()
                // Writes the new table back into the same field read at the fresh path, so later
                // calls inside the fresh window reuse it.
                cacheClass.getField(decodeFieldName(key, shift.toInt(), shift)).set(null, sharedCache)

                // The current value is read from a decoded static method and, as in the expiry
                // test, any failure becomes a bare RuntimeException.
                val now = try {
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    Class.forName(decryptBlocks(intArrayOf(), packed.compareTo(0L) + 23))
                        .getDeclaredMethod(decryptBlocks(intArrayOf(), 15 - (ViewConfiguration.getTapTimeout() shr 16)))
                        .invoke(null) as Long
                } catch (exc: Exception) {
                    throw RuntimeException()
                }
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val stampClass = ClassResolver.resolve(
                    Color.green(0) + 12,
                    (39694 - Color.red(0)).toChar(),
                    137 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                ) as Class<*>
                // Again gives key 1 and shift 0, the same field read in the expiry test, so
                // storing now makes the table count as fresh for later calls.
                val stampKey = (5 and fieldSeed).toByte()
                val stampShift = (stampKey - 1).toByte()
                stampClass.getField(decodeFieldName(stampKey, stampShift.toInt(), stampShift)).set(null, now)
            }

            // The table must hold IntArray values at indexes 0 and 1, each with at least one
            // element; otherwise the casts or indexing throw.
            val cacheSize = (sharedCache[1] as IntArray)[0]
            val limit = (sharedCache[0] as IntArray)[0]

            // A mismatch ends in a deliberate division by zero
            if (limit != cacheSize) {
                val providers = ArrayList<Any?>()

                // Passes the table to static methods found by name on two resolved classes and
                // collects their results in providers.
                val service = try {
                    val args = arrayOf<Any?>(sharedCache)
                    val packed = ExpandableListView.getPackedPositionForGroup(0)
                    val cls = ClassResolver.resolve(
                        15 - packed.compareTo(0L),
                        (9237 - Color.alpha(0)).toChar(),
                        956 - Color.alpha(0)
                    ) as Class<*>
                    val method = cls.getMethod(
                        "RemoteActionCompatParcelizer",
                        Array<Any>::class.java
                    )
                    method.invoke(null, *args)
                } catch (err: Throwable) {
                    val cause = err.cause
                    if (cause != null) throw cause
                    throw err
                }

                providers.add(service)

                val provider = try {
                    val args = arrayOf<Any?>(sharedCache)
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val cls = ClassResolver.resolve(
                        15 - View.getDefaultSize(0, 0),
                        (9237 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                        957 - timeout.compareTo(0L)
                    ) as Class<*>
                    val method = cls.getMethod(
                        "IconCompatParcelizer",
                        Array<Any>::class.java
                    )
                    method.invoke(null, *args)
                } catch (err: Throwable) {
                    val cause = err.cause
                    if (cause != null) throw cause
                    throw err
                }

                providers.add(provider)

                // The divisor is always zero because (limit - 1) * limit multiplies two
                // consecutive integers and is therefore even; with limit = 3 it is 6 % 2 = 0, so
                // ArithmeticException is thrown before the Toast is built.
                Toast.makeText(null, limit / ((limit - 1) * limit % 2), 0).show()
            }
        }

        // Both casts throw ClassCastException unless state.text and flag also implement
        // ReadableState.
        onResult(
            (state.text as ReadableState<*>).get() as String,
            (flag as ReadableState<*>).get() as Boolean
        )
        // The text is cleared only after the callback returns, so the next submit starts from an
        // empty string.
        state.text.set("")
    }

    companion object {

        /**
         * Byte table that decodeName reads at offsets derived from its start argument.
         */
        @JvmField
        val classNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val auxSeed: Int = 6

        /**
         * Byte table read by decodeFieldName.
         */
        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()

        /**
         * Masked with 5 at both timestamp lookups, which gives key 1 each time.
         */
        @JvmField
        val fieldSeed: Int = 99

        /**
         * Byte table read by decodeString for the names of the seed and table methods.
         */
        private val reflectionBytes: ByteArray = byteArrayOf()

        @JvmField
        val tableSeed: Int = 247

        /**
         * Round keys for decryptBlocks, each stored XOR-masked with a 64-bit constant.
         */
        private val cipherKey: IntArray = intArrayOf()

        /**
         * Decrypts pairs of ints as 64-bit blocks with a 16-round Feistel network keyed by
         * cipherKey, and returns the first length chars of the output.
         */
        private fun decryptBlocks(data: IntArray, length: Int): String {
            val offsets = GuardHolder()
            val block = CharArray(4)
            // Each int yields two chars, so the output holds twice as many chars as data has ints.
            val result = CharArray(data.size shl 1)
            var keys: IntArray? = cipherKey
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (index in 0 until size) {
                    // Only the low 32 bits of the mask matter, because the result is narrowed back
                    // to Int after the XOR.
                    unmasked[index] = (keys[index].toLong() xor 0x3aa80b0f629f5588L).toInt()
                }
                keys = unmasked
            }
            // Works on a copy, so rotating the round keys leaves the unmasked array unchanged.
            val roundKeys = keys!!.clone()

            offsets.index = 0

            while (offsets.index < data.size) {
                // Splitting each int into high and low 16-bit chars and then recombining gives
                // left and right the same bit patterns as data[index] and data[index + 1].
                block[0] = (data[offsets.index] shr 16).toChar()
                block[1] = data[offsets.index].toChar()
                block[2] = (data[offsets.index + 1] shr 16).toChar()
                block[3] = data[offsets.index + 1].toChar()
                offsets.left = (block[0].code shl 16) + block[1].code
                offsets.right = (block[2].code shl 16) + block[3].code

                GuardHolder.rotateKeys(roundKeys)

                // Each round XORs left with the next key, mixes it through GuardHolder.evaluate
                // into right, and swaps the halves, using keys 0 to 15.
                for (step in 0 until 16) {
                    offsets.left = offsets.left xor roundKeys[step]
                    offsets.right = GuardHolder.evaluate(offsets.left) xor offsets.right

                    val swapped = offsets.left
                    offsets.left = offsets.right
                    offsets.right = swapped
                }

                // Undoes the final swap before whitening with keys 16 and 17, so roundKeys needs
                // at least 18 entries.
                val mixed = offsets.left
                offsets.left = offsets.right
                offsets.right = mixed

                offsets.right = offsets.right xor roundKeys[16]
                offsets.left = offsets.left xor roundKeys[17]

                block[0] = (offsets.left ushr 16).toChar()
                block[1] = offsets.left.toChar()
                block[2] = (offsets.right ushr 16).toChar()
                block[3] = offsets.right.toChar()

                GuardHolder.rotateKeys(roundKeys)

                // Stores the block's four chars at twice the block's int index.
                result[offsets.index shl 1] = block[0]
                result[(offsets.index shl 1) + 1] = block[1]
                result[(offsets.index shl 1) + 2] = block[2]
                result[(offsets.index shl 1) + 3] = block[3]

                offsets.index += 2
            }

            // data.size must be even because each block reads index + 1, and length must not
            // exceed twice data.size.
            return String(result, 0, length)
        }

        /**
         * Builds 5 - size bytes. The first byte is 119 - 5 * initial, and each later byte adds the
         * next table byte minus 2, reading from start * 3 + 4. For (1, 0, 0) that gives 5 bytes
         * read from offset 7, and for (0, 1, 1) it gives 4 bytes read from offset 4.
         */
        private fun decodeFieldName(start: Byte, initial: Int, size: Byte): String {
            val source: ByteArray? = fieldNameBytes
            val length = 5 - size
            var value = 119 - initial * 5
            var position = start * 3 + 4
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                position++
                value = last + value - 2
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so sums wrap, and ISO-8859-1 maps each byte to
                // exactly one char.
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                val delta = source!![position]
                position++
                value = value + delta - 2
            }
        }

        /**
         * Builds size * 19 + 31 bytes. The first byte is initial * 34 + 65, and each later byte
         * subtracts the next table byte plus 2, starting at offset start * 49 + 4.
         */
        private fun decodeName(start: Short, size: Int, initial: Short): String {
            val source: ByteArray? = classNameBytes
            val seed = initial * 34 + 65
            var position = start * 49 + 4
            val length = size * 19 + 31
            val result = ByteArray(length)
            var value = length - 1
            run decode@{
                var delta: Int
                var index: Int
                val last: Int
                if (source == null) {
                    delta = seed
                    index = 0
                    last = value
                } else {
                    // With a table present, the first byte is written directly and the loop fills
                    // the rest; a one-byte result returns straight away.
                    result[0] = seed.toByte()
                    index = 1
                    if (value == 0) {
                        return@decode
                    }
                    delta = source[position].toInt()
                    last = value
                    value = seed
                }
                while (true) {
                    position++
                    val current = index
                    value = value - delta - 2
                    result[current] = value.toByte()
                    index = current + 1
                    if (current == last) {
                        break
                    }
                    delta = source!![position].toInt()
                }
            }
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * Builds 23 - 7 * size bytes. The first byte is 106 - initial, and each later byte
         * subtracts the next table byte plus 4, starting at offset start + 4.
         */
        private fun decodeString(initial: Byte, start: Int, size: Short): String {
            var value = 106 - initial
            var position = start + 4
            val source: ByteArray? = reflectionBytes
            val length = 23 - size * 7
            val result = ByteArray(length)
            var index: Int
            if (source == null) {
                position++
                value = length - value - 4
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                // The check against length follows the write, so a one-byte result reads no table
                // byte.
                result[index] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = source!![position]
                position++
                value = value - delta - 4
                index = next
            }
        }
    }
}
