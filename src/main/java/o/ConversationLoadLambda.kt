/*
 * Acts as the suspend start block of a conversation-details flow. When the flow is collected, read
 * runs a reflective check first, and invokeSuspend then sends the GET request through
 * HttpRequester with the stored headers and cache flag. The check reads a static timestamp field.
 * Depending on it, the check either reuses a binding array kept in a static field or rebuilds that
 * array from an application Context and stores the array and a new timestamp, in that order. The
 * companion's decoders turn table bytes or enciphered chars into the class, method and field names
 * that the reflection calls use.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.sign

// Flow start action that sends a GET request once the conversation flow is collected.
class ConversationLoadLambda(
    private val reference: HttpRequester,
    private val destination: String,
    private val source: Map<*, Any>,
    private val reader: Boolean) : suspend (FlowCollector<MessageNavDoc.ConversationDetails>) -> Unit {
    companion object {
        @JvmField
        val secondaryStringTable = byteArrayOf()
        @JvmField
        val secondaryTableSeed = 174
        @JvmField
        val primaryStringTable = byteArrayOf()
        @JvmField
        val primaryTableSeed = 220
        private var ratingTable = byteArrayOf()
        @JvmField
        val writeKey = 238
        private var cipherKey3 = '\u5fb4'
        private var cipherKey0 = '\ucb33'
        private var cipherKey2 = '\u56c3'
        private var cipherKey1 = '\u92f6'

        // Decodes an encrypted char array in two-char blocks over 16 rounds.
        private fun decodeChars(encoded: CharArray, length: Int): String {
            val cursor = IndexHolder()
            val decoded = CharArray(encoded.size)
            cursor.index = 0
            val block = CharArray(2)
            // Works on two chars per pass and reads index + 1, so encoded must have an even
            // length.
            while (cursor.index < encoded.size) {
                block[0] = encoded[cursor.index]
                block[1] = encoded[cursor.index + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. Char codes
                // are combined as Ints and cut back to 16 bits by toChar.
                var sum = 58224
                for (round in 0 until 16) {
                    // Each round undoes block[1] first, using block[0], and then undoes block[0]
                    // using the updated block[1]. Each key char is XORed with the same 64-bit
                    // constant and truncated to 16 bits before it is added to the shifted half.
                    block[1] = (block[1].code - (((block[0].code + sum)
                        xor ((block[0].code shl 4) + (cipherKey2.code.toLong() xor -0x47f7a7405a6e1945L).toInt().toChar().code))
                        xor ((block[0].code ushr 5) + (cipherKey3.code.toLong() xor -0x47f7a7405a6e1945L).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - (((block[1].code + sum)
                        xor ((block[1].code shl 4) + (cipherKey0.code.toLong() xor -0x47f7a7405a6e1945L).toInt().toChar().code))
                        xor ((block[1].code ushr 5) + (cipherKey1.code.toLong() xor -0x47f7a7405a6e1945L).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decoded[cursor.index] = block[0]
                decoded[cursor.index + 1] = block[1]
                cursor.index += 2
            }
            // Chars past length are dropped, so padding from the two-char blocks never reaches the
            // result.
            return String(decoded, 0, length)
        }

        // Decodes a string from the primary byte table.
        private fun decodePrimary(offset: Short, seed: Int, lengthAdjust: Byte): String {
            var current = seed * 5 + 114
            // With the timestamp-field arguments from read (lengthAdjust 0), this gives 5 bytes.
            val length = 5 - lengthAdjust
            val table: ByteArray? = primaryStringTable
            var position = 6 - offset * 3
            val out = ByteArray(length)
            var written: Int
            if (table == null) {
                written = 0
                current = position + -current - 2
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                out[written] = current.toByte()
                // position advances before the table read, so the first step byte comes from index
                // 7 - offset * 3.
                position++
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = table!![position]
                written = next
                // Each next byte is the previous value minus the step byte minus 2. toByte keeps
                // the low 8 bits, and ISO-8859-1 maps each byte to one char.
                current = current + -step - 2
            }
        }

        // Decodes a string from the secondary byte table.
        private fun decodeSecondary(lengthSeed: Short, offset: Short, start: Byte): String {
            var current = start * 34 + 65
            var position = 53 - offset * 49
            // A lengthSeed of 0 gives 31 bytes, and each further unit adds 19.
            val length = lengthSeed * 19 + 31
            val table: ByteArray? = secondaryStringTable
            val out = ByteArray(length)
            var written: Int
            if (table == null) {
                written = 0
                position++
                current = length + current - 2
            } else {
                written = 0
            }
            while (true) {
                out[written] = current.toByte()
                if (++written == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Unlike decodePrimary, the table is read before position advances, so the first
                // step comes from index 53 - offset * 49 itself, and steps are added rather than
                // subtracted.
                val step = table!![position]
                position++
                current = current + step - 2
            }
        }

        // Decodes a string from the rating byte table.
        private fun decodeRating(start: Byte, offset: Short, lengthSeed: Byte): String {
            // A lengthSeed of 0 gives 16 bytes, and each further unit adds 7.
            val length = lengthSeed * 7 + 16
            var current = start + 97
            var position = 40 - offset
            val table: ByteArray? = ratingTable
            val out = ByteArray(length)
            var written: Int
            if (table == null) {
                current = position + current - 4
                written = 0
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                out[written] = current.toByte()
                position++
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // position has already advanced, so steps start at index 41 - offset, and each
                // step adds the table byte minus 4.
                current = current + table!![position] - 4
                written = next
            }
        }
    }

    // Sends the GET request and reports any failure.
    private suspend fun invokeSuspend() {
        try {
            val message = "GET"
            // source is passed as the headers and reader as the cache flag, both unchanged.
            reference.request(message, destination, headers = source, cache = reader)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    // Reflective runtime check run before the request; when the two stored values
    // differ it ends in a division by zero.
    private suspend fun read(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        val bindings: Array<*>
        val stampOffset: Byte = 0
        val stampSeed = (stampOffset + 1).toByte()
        // This offset, seed and adjust triple (0, 1, 0) names the timestamp field both when it is
        // read here and when it is rewritten at the end of the rebuild branch.
        val stampLengthAdjust = (stampSeed - 1).toByte()
        val refreshNeeded = try {
            val classTag = 12 - (ViewConfiguration.getScrollBarSize() shr 8)
            val classKey = (39693 - ImageFormat.getBitsPerPixel(0)).toChar()
            val uptimeMillis = SystemClock.uptimeMillis()
            val stampClass = ClassResolver.resolve(classTag, classKey, uptimeMillis.sign + 136) as Class<*>
            val lastCheck = stampClass.getField(decodePrimary(stampOffset.toShort(), stampSeed.toInt(), stampLengthAdjust)).getLong(null)
            // A stored value of -1 always forces the rebuild branch.
            if (lastCheck == -1L) {
                true
            } else {
                // Otherwise a rebuild is due once lastCheck + 1950 is below the Long returned by
                // the reflected static method. For example, lastCheck 1000 rebuilds only when that
                // value exceeds 2950.
                val expiry = lastCheck + 1950L
                val encoded = charArrayOf()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                expiry < (Class.forName(decodeChars(encoded, packedPositionForGroup.sign + 22))
                    .getDeclaredMethod(decodeChars(charArrayOf(), 15 - View.resolveSizeAndState(0, 0, 0)))
                    .invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure during the check becomes a RuntimeException with no message or cause.
            throw RuntimeException()
        }
        if (!refreshNeeded) {
            // TextUtils.indexOf finds nothing in an empty string and returns -1, so classTag is
            // 12.
            val classTag = TextUtils.indexOf("", '0', 0, 0) + 13
            val complexToFloat = TypedValue.complexToFloat(0)
            val complexToFloat1 = TypedValue.complexToFloat(0)
            val holderClass = ClassResolver.resolve(classTag,
                ((if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1) + 39694).toChar(),
                137 - (if (complexToFloat1 > 0.0F) 1 else if (complexToFloat1 == 0.0F) 0 else -1)) as Class<*>
            val nameOffset = (primaryStringTable[5] - 1).toByte()
            val nameSeed = (nameOffset - 1).toByte()
            // The cached array is read from a static field whose name comes from offset
            // primaryStringTable[5] - 1 and a seed one lower.
            bindings = holderClass.getField(decodePrimary(nameOffset.toShort(), nameSeed.toInt(), (nameSeed + 1).toByte())).get(null) as Array<*>
        } else {
            var context = Class.forName(decodeChars(charArrayOf(), 26 - Color.red(0)))
                .getMethod(decodeChars(charArrayOf(), (ViewConfiguration.getPressedStateDuration() shr 16) + 18))
                .invoke(null) as Context?
            if (context != null) {
                // A non-null Context is replaced by its application context.
                context = context.applicationContext
            }
            // Without a Context, the rebuild and the counter comparison are skipped, and the
            // request is sent directly.
            if (context == null) {
                invokeSuspend()
                return
            }
            val checkValue = try {
                val args = arrayOf<Any?>(this)
                val classOffset = ratingTable[32]
                val classSeed = ratingTable[25]
                // checkValue comes from a static method that receives this instance as its only
                // Any argument.
                Class.forName(decodeRating(classOffset, classSeed.toShort(), classSeed))
                    .getMethod(decodeRating((writeKey and 0x18).toByte(), ratingTable[31].toShort(), ratingTable[25]), Any::class.java)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps a thrown exception in InvocationTargetException. Rethrowing
                // its cause surfaces the original error, and any other failure is rethrown as it
                // is.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            bindings = try {
                val args = arrayOfNulls<Any>(3)
                // Arguments follow the (Context, int, int) signature built below: the Context,
                // then checkValue, then the constant 4.
                args[2] = 4
                args[1] = checkValue
                args[0] = context
                val classOffset = secondaryStringTable[64]
                val classSeed = classOffset
                val targetClass = Class.forName(decodeSecondary(classOffset.toShort(), classSeed.toShort(), classSeed))
                val methodOffset = secondaryStringTable[5]
                val methodSeed = methodOffset
                val methodName = decodeSecondary(methodOffset.toShort(), methodSeed.toShort(), methodSeed)
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeOffset = ratingTable[25]
                // The first parameter type is also resolved by name, so the lookup fails with
                // ClassNotFoundException if that class is absent.
                parameterTypes[0] = Class.forName(decodeRating(typeOffset, (typeOffset.toInt() or 0x25).toByte().toShort(),
                    ratingTable[7]))
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val holderClass = ClassResolver.resolve(12 - ExpandableListView.getPackedPositionGroup(0L),
                ((ViewConfiguration.getTapTimeout() shr 16) + 39694).toChar(),
                136 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
            val nameOffset = (primaryStringTable[5] - 1).toByte()
            val nameSeed = (nameOffset - 1).toByte()
            // The new array is stored before the timestamp. If reading the new Long below fails,
            // the old timestamp stays, and the next call rebuilds again.
            holderClass.getField(decodePrimary(nameOffset.toShort(), nameSeed.toInt(), (nameSeed + 1).toByte())).set(null, bindings)
            val longValue = try {
                Class.forName(decodeChars(charArrayOf(), 22 - View.MeasureSpec.getSize(0)))
                    .getDeclaredMethod(decodeChars(charArrayOf(), 14 - TextUtils.indexOf("", '0', 0, 0)))
                    .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val classTag = (ViewConfiguration.getTapTimeout() shr 16) + 12
            val scrollFriction = ViewConfiguration.getScrollFriction()
            (ClassResolver.resolve(classTag,
                ((if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1) + 39693).toChar(),
                137 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                .getField(decodePrimary(stampOffset.toShort(), stampSeed.toInt(), stampLengthAdjust)).set(null, longValue)
        }
        // Both entries must be IntArrays, and only their first elements are compared. For example,
        // completed 3 and total 3 let the request go ahead.
        val total = (bindings[1] as IntArray)[0]
        val completed = (bindings[0] as IntArray)[0]
        if (completed != total) {
            val queue = ArrayList<Any?>()
            // Both static methods are looked up by literal name and receive the whole bindings
            // array as their single argument.
            val firstEntry = try {
                val args = arrayOf<Any?>(bindings)
                (ClassResolver.resolve(15 - Gravity.getAbsoluteGravity(0, 0),
                    (9237 - View.resolveSize(0, 0)).toChar(), 956 - View.resolveSize(0, 0)) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            queue.add(firstEntry)
            val secondEntry = try {
                val args = arrayOf<Any?>(bindings)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(elapsedRealtime.sign + 14,
                    ((ViewConfiguration.getTapTimeout() shr 16) + 9237).toChar(), 956 - Color.argb(0, 0, 0, 0)) as Class<*>)
                    .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            queue.add(secondEntry)
            // (completed - 1) * completed is a product of consecutive integers and so is always
            // even, even after Int overflow. The divisor is therefore 0: completed 3 gives 6 % 2 =
            // 0. An ArithmeticException is thrown before makeText runs, and the request is never
            // sent.
            Toast.makeText(null, completed / ((completed - 1) * completed % 2), 0).show()
        }
        // Reached only when both first elements match or no Context was found earlier.
        invokeSuspend()
    }

    override suspend fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        // Collecting the flow runs the check and the request in the collector's coroutine.
        read(collector)
    }
}
