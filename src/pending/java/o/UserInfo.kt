/*
 * Holds a user's id, name, email and extra properties, and builds one from JSON through the
 * companion's fromJson. resolveId guards the return of id with a reflective check: it reads a
 * stored timestamp from a static field and compares it with a current value from a reflectively
 * invoked method. A recent enough timestamp reuses a cached check-state array held in another
 * static field. Otherwise a new array is computed from the application context and a checksum of
 * this object, stored in that field, and the timestamp is renewed. Class, method and field names
 * are built at runtime by the companion's decode helpers from its byte and int arrays.
 */
package o

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.google.gson.JsonParseException
import java.io.StringReader
import kotlin.jvm.JvmStatic

/**
 * Contains user's information
 */
internal data class UserInfo(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val additionalProperties: Map<String, Any> = mapOf(),
) {
    /**
     * Returns [id] once the stored check state has been verified
     */
    fun resolveId(): String? {
        // timestampSeed and timestampSeedNext are passed to decodeFieldName both when the
        // timestamp is read and when it is written, so both accesses name the same field.
        val timestampSeed: Byte = 0
        val timestampSeedNext = (timestampSeed + 1).toByte()

        // The stored check state is reused unless its stored value is unset or too far behind
        val isFresh = try {
            // The sign of complexToFloat(0) is folded into -1, 0 or 1 and added to 137, so this
            // argument depends on that platform result.
            val complexToFloat = TypedValue.complexToFloat(0)
            val holder = ClassResolver.resolve(
                ExpandableListView.getPackedPositionChild(0L) + 13,
                (MotionEvent.axisFromString("") + 39695).toChar(),
                (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 137,
            ) as Class<*>
            // The timestamp is a static long, so getLong is called with a null receiver.
            val timestamp = holder.getField(
                decodeFieldName(timestampSeed.toInt(), timestampSeed.toShort(), timestampSeedNext)
            ).getLong(null)
            // Worked example: a stored 10000 plus 1883 is 11883, which is fresh when the current
            // value is 11000 and stale when it is 12000. A stored -1 is treated as unset and is
            // never fresh.
            timestamp != -1L && timestamp + 1883L >= (Class.forName(
                decrypt(intArrayOf(), ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 21)
            ).getDeclaredMethod(decrypt(intArrayOf(), ImageFormat.getBitsPerPixel(0) + 16))
                .invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflective failure here, such as a missing class, field or method, becomes a
            // bare RuntimeException without its cause.
            throw RuntimeException()
        }

        // checkState needs at least two entries whose first elements are IntArrays, as read after
        // this branch.
        val checkState: Array<Any?>
        if (isFresh) {
            val holder = ClassResolver.resolve(
                12 - (ViewConfiguration.getEdgeSlop() shr 16),
                (TextUtils.getCapsMode("", 0, 0) + 39694).toChar(),
                View.resolveSize(0, 0) + 137,
            ) as Class<*>
            // fieldNameSeed is 255, so masking with 1 gives seed 1 and the call uses 1, 1 and 0.
            // The else branch stores the array with the same seeds, so the read and the write hit
            // one field.
            val seed = (fieldNameSeed and 1).toByte()
            checkState = holder.getField(decodeFieldName(seed.toInt(), seed.toShort(), (seed - 1).toByte()))
                .get(null) as Array<Any?>
        } else {
            // A Context comes from a reflective static no-argument call and is narrowed to its
            // application context. With no context, the check is skipped and id is returned at
            // once.
            var context = Class.forName(
                decrypt(intArrayOf(), 26 - (ViewConfiguration.getPressedStateDuration() shr 16))
            ).getMethod(decrypt(intArrayOf(), 18 - (Process.myTid() shr 22))).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return id
            }

            // A checksum of this UserInfo comes from a static method taking Any, invoked with this
            // as its argument.
            val checksum = try {
                val seed = (-methodNameData[32]).toByte()
                Class.forName(
                    decodeMethodName(seed.toInt(), (seed.toInt() shl 2).toByte().toShort(), methodNameData[9])
                ).getMethod(
                    decodeMethodName((methodNameSeed and 0x38).toByte().toInt(), 21, methodNameData[9]),
                    Any::class.java,
                ).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Rethrowing e.cause unwraps the reflective wrapper so callers see the invoked
                // method's own exception, or the original one when there is no cause.
                throw e.cause ?: e
            }

            // The checker is invoked statically with context, checksum and 4 in that order,
            // matching its parameters of a decoded class, int and int. The returned array becomes
            // the new check state.
            checkState = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checksum
                args[0] = context
                // The class name and the method name both take their seeds from classNameData[56],
                // minus 1 for the class.
                val classSeed = (classNameData[56] - 1).toByte()
                val checker = Class.forName(decodeClassName(classSeed.toShort(), classSeed, classSeed))
                val methodSeed = classNameData[56]
                checker.getMethod(
                    decodeClassName(methodSeed.toShort(), methodSeed, methodSeed),
                    Class.forName(
                        decodeMethodName(
                            methodNameData[25].toInt(),
                            methodNameData[7].toShort(),
                            methodNameData[25],
                        )
                    ),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The new array goes into the same static field that the fresh branch reads, so later
            // calls inside the time window reuse it.
            val holder = ClassResolver.resolve(
                MotionEvent.axisFromString("") + 13,
                ((ViewConfiguration.getTouchSlop() shr 8) + 39694).toChar(),
                138 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
            ) as Class<*>
            val seed = (fieldNameSeed and 1).toByte()
            holder.getField(decodeFieldName(seed.toInt(), seed.toShort(), (seed - 1).toByte())).set(null, checkState)

            // The timestamp is then set to the current value, which restarts the 1883-unit window
            // checked above.
            val now = try {
                Class.forName(decrypt(intArrayOf(), 22 - (ViewConfiguration.getScrollDefaultDelay() shr 16)))
                    .getDeclaredMethod(decrypt(intArrayOf(), Drawable.resolveOpacity(0, 0) + 15))
                    .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                TextUtils.indexOf("", "") + 12,
                (KeyEvent.keyCodeFromString("") + 39694).toChar(),
                KeyEvent.getDeadChar(0, 0) + 137,
            ) as Class<*>).getField(
                decodeFieldName(timestampSeed.toInt(), timestampSeed.toShort(), timestampSeedNext)
            ).set(null, now)
        }

        // Slot 1 carries the expected value and slot 0 the actual one, and only their first
        // elements are compared.
        val expected = (checkState[1] as IntArray)[0]
        val actual = (checkState[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, two static methods are each invoked with the whole checkState, and
            // their results are collected into results.
            val results = ArrayList<Any?>()
            val first = try {
                (ClassResolver.resolve(
                    15 - TextUtils.indexOf("", ""),
                    (ExpandableListView.getPackedPositionType(0L) + 9237).toChar(),
                    ((Process.getThreadPriority(0) + 20) shr 6) + 956,
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, checkState)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    15 - (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1),
                    (9238 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).toChar(),
                    956 - View.resolveSize(0, 0),
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, checkState)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            // A mismatch ends in a division by zero
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        // When the two values match, id is returned unchanged.
        return id
    }

    /**
     * Holds the seeds and byte tables that the decode helpers read, plus the cipher keys set up in
     * init.
     */
    public companion object {
        @JvmField
        val classNameData = byteArrayOf()
        const val classNameSeed = 247
        @JvmField
        val fieldNameData = byteArrayOf()
        /**
         * resolveId masks fieldNameSeed with 1, which gives seed 1 for the check-state field.
         */
        const val fieldNameSeed = 255
        private var methodNameData = byteArrayOf()
        /**
         * Masking 206 with 0x38 gives 8, the value seed used for the checksum method name.
         */
        const val methodNameSeed = 206
        /**
         * cipherKeys stays masked, and decrypt unmasks a fresh copy on each call.
         */
        private var cipherKeys: IntArray? = null

        /**
         * init runs when the companion is initialized, so cipherKeys is assigned before any
         * decrypt call reads it.
         */
        init {
            initCipherKeys()
        }

        /**
         * names lists the JSON keys that map to dedicated properties, and fromJson leaves them out
         * of additionalProperties.
         */
        private val names = arrayOf("", "name", "email")

        /**
         * Creates an instance of [UserInfo] using the provided [json]
         * @throws JsonParseException if there is a failure while parsing [json]
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun fromJson(json: String): UserInfo =
            try {
                // Parsing goes through JsonTreeReader into a JSON object, and any known key that
                // is absent yields null for that property.
                val jsonObject = JsonTreeReader.parse(StringReader(json)).asJsonObject()
                val id = jsonObject.members[""]?.asString()
                val name = jsonObject.members["name"]?.asString()
                val email = jsonObject.members["email"]?.asString()
                // Every other member, nested values included, is kept as parsed in
                // additionalProperties.
                val additionalProperties = jsonObject.members.filterKeys { it !in names }
                UserInfo(id, name, email, additionalProperties)
            } catch (e: IllegalStateException) {
                // IllegalStateException and NumberFormatException from parsing or asString are
                // rethrown as JsonParseException with the same message, so callers handle one
                // exception type.
                throw JsonParseException(e.message)
            } catch (e: NumberFormatException) {
                throw JsonParseException(e.message)
            }

        /**
         * Assigns cipherKeys, which decrypt reads through the non-null assertion on its copy.
         */
        private fun initCipherKeys() {
            cipherKeys = intArrayOf()
        }

        /**
         * Runs a 16-round Feistel network over pairs of ints, using 18 round keys. Each pair forms
         * one 64-bit block whose halves are processed and written out as four chars, and the
         * result is cut to length chars.
         */
        private fun decrypt(data: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            val output = CharArray(data.size shl 1)
            var keys = cipherKeys
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    // toInt keeps only the low 32 bits, so only the low half of the 64-bit mask
                    // affects each key.
                    unmasked[i] = (keys[i].toLong() xor 0x3aa80b0f629f5588L).toInt()
                }
                keys = unmasked
            }
            // cipherKeys is set in init, so keys is non-null here, and the clone gives each call
            // its own round-key array.
            val roundKeys = keys!!.clone()
            state.index = 0
            while (state.index < data.size) {
                // Each int is split into its high and low 16 bits as chars. Because index + 1 is
                // read, data is consumed in pairs.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permuteKeys(roundKeys)
                // Each round XORs the left half with a round key, mixes it through
                // CipherState.round into the right half, and swaps the halves.
                for (i in 0 until 16) {
                    state.left = state.left xor roundKeys[i]
                    state.right = CipherState.round(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                // This swap undoes the last round's swap before the halves are whitened with round
                // keys 16 and 17.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(roundKeys)
                // The output index is twice the input index, so each pair of ints yields four
                // chars, and state.index advances by 2.
                output[state.index shl 1] = block[0]
                output[(state.index shl 1) + 1] = block[1]
                output[(state.index shl 1) + 2] = block[2]
                output[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            // Only the first length chars are returned, whatever the size of the decoded buffer.
            return String(output, 0, length)
        }

        /**
         * The first byte is valueSeed*5+114, and each later byte subtracts the next fieldNameData
         * entry plus 2 from the previous byte. For example, a previous byte of 100 and an entry of
         * 3 give 95. The length is 5 - lengthSeed, and reading starts at index 7 - 3*indexSeed.
         */
        private fun decodeFieldName(lengthSeed: Int, indexSeed: Short, valueSeed: Byte): String {
            var index = 7 - indexSeed * 3
            val length = 5 - lengthSeed
            var value = valueSeed * 5 + 114
            val data = fieldNameData
            val out = ByteArray(length)
            var pos = -1
            val last = length - 1
            pos++
            out[pos] = value.toByte()
            if (pos != last) {
                var step = data[index].toInt()
                while (true) {
                    index++
                    value = value - step - 2
                    pos++
                    out[pos] = value.toByte()
                    if (pos == last) {
                        break
                    }
                    step = data[index].toInt()
                }
            }
            // ISO_8859_1 maps each byte to the char with the same value from 0 to 255, so the
            // bytes become a string one char per byte.
            return String(out, Charsets.ISO_8859_1)
        }

        /**
         * The length is 64 - 36*lengthSeed, the first byte is 99 - 17*valueSeed, and table reads
         * start at 31 - 27*indexSeed. Each later byte adds the next classNameData entry, wrapping
         * when it is converted with toByte.
         */
        private fun decodeClassName(valueSeed: Short, lengthSeed: Byte, indexSeed: Byte): String {
            val data = classNameData
            var index = 31 - indexSeed * 27
            val length = 64 - lengthSeed * 36
            var value = 99 - valueSeed * 17
            val out = ByteArray(length)
            var pos = -1
            val last = length - 1
            while (true) {
                pos++
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += data[index]
                index++
            }
        }

        /**
         * The length is 23 - 7*lengthSeed and the first byte is valueSeed + 97. Each later byte
         * subtracts the next methodNameData entry plus 4. Because index is incremented before the
         * first read, the first entry comes from indexSeed + 5.
         */
        private fun decodeMethodName(valueSeed: Int, indexSeed: Short, lengthSeed: Byte): String {
            var index = indexSeed + 4
            var value = valueSeed + 97
            val length = 23 - lengthSeed * 7
            val data = methodNameData
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            while (true) {
                index++
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = data[index]
                pos++
                value = value - step - 4
            }
        }
    }
}
