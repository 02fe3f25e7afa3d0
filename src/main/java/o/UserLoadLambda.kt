/*
 * Loads a user by first checking a cached state array and only then running GetFormRequestLambda
 * with a path built from three strings. invoke goes through checkAndStart. It compares a stored
 * timestamp with a value from a reflective call to decide whether to reuse the cached state or
 * rebuild it from the application Context. A rebuilt state and a new timestamp are written back to
 * static fields. The check throws when the two integers in the state differ. Otherwise a fresh
 * copy made by create runs invokeSuspend, a two-state machine that starts the request on the
 * presenter's context and suspends if the request does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.domain.data.model.User
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import core.GetFormRequestLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class UserLoadLambda(
    private val part1: String,
    private val part2: String,
    private val part3: String,
    private val owner: ConcatBuffer,
    private val extras: Map<*, *>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
        /**
         * Resume point: 0 before the request starts, 1 after it has been started.
         */
        private var label = 0

        // Reads the stored signature state, rebuilds it when it is missing or stale, and stops on a mismatch.
        private fun CoroutineScope.checkAndStart(
            continuation: Continuation<NetworkResult<User>>,
        ): Any? {
            // True when the stored timestamp is the -1 sentinel or more than 2037 behind the
            // reflective call's result. For example, a stored 1000 against 3100 gives 3037 < 3100,
            // so the state is rebuilt; against 3000 the cached state is reused.
            val needsRefresh =
                try {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val stateClass =
                        GuardClasses.load(
                            26 - Drawable.resolveOpacity(0, 0),
                            (20256 - View.MeasureSpec.getMode(0)).toChar(),
                            packedPositionForGroup.compareTo(0L) + 111,
                        ) as Class<*>
                    // This field name comes from nameBytes entries 11 and 43. The rebuild branch
                    // writes the new timestamp to a field named from the same entries and
                    // arguments.
                    val b = nameBytes[11]
                    val b1 = nameBytes[43]
                    val checkedAt =
                        stateClass
                            .getField(decodeFieldName(b, b1.toShort(), (b1 - 1).toByte().toShort()))
                            .getLong(null)
                    checkedAt == -1L ||
                        checkedAt + 2037L <
                        (
                            Class
                                .forName(decode(charArrayOf(), (KeyEvent.getMaxKeyCode() shr 16) + 22))
                                .getDeclaredMethod(decode(charArrayOf(), 14 - TextUtils.indexOf("", '0', 0)))
                                .invoke(null) as Long
                        )
                } catch (e: Exception) {
                    // A failure while reading either value becomes a bare RuntimeException, which
                    // drops the original exception and its message.
                    throw RuntimeException()
                }

            val state: Array<Any?>
            // The timestamp is recent enough, so the state array cached in a static field is
            // reused rather than rebuilt.
            if (!needsRefresh) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val stateClass =
                    GuardClasses.load(
                        27 - scrollFriction.compareTo(0.0f),
                        (20256 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        111 - Drawable.resolveOpacity(0, 0),
                    ) as Class<*>
                val bytes = nameBytes
                state =
                    stateClass
                        .getField(
                            decodeFieldName((-bytes[39]).toByte(), (bytes[42] - 1).toByte().toShort(), bytes[9].toShort()),
                        ).get(null) as Array<Any?>
            } else {
                // The Context comes from a reflective static no-argument call and may be null.
                var context =
                    Class
                        .forName(decode(charArrayOf(), 26 - (ViewConfiguration.getLongPressTimeout() shr 16)))
                        .getMethod(decode(charArrayOf(), AndroidCharacter.getMirror('0').code - 30))
                        .invoke(null) as Context?
                if (context != null) {
                    // The application context, not the returned one, is what gets passed to the
                    // state builder.
                    context = context.applicationContext
                }
                if (context == null) {
                    // Without a Context nothing is rebuilt, compared or stored, so the request
                    // starts at once and the next call tries the check again.
                    return (create(this, continuation) as UserLoadLambda).invokeSuspend(Result.success(Unit))
                }
                // The integer for the state builder comes from a static method on a class named
                // via decodeClassName. That method is called with this lambda instance as its
                // single Any argument.
                val intValue =
                    try {
                        val b = (lookupBase - 4).toByte()
                        val holder =
                            Class.forName(
                                decodeClassName(b, (b.toInt() or 0xe).toByte().toShort(), (lookupBase - 4).toByte().toInt()),
                            )
                        val b1 = lookupBytes[5]
                        val b2 = (-b1).toByte()
                        holder
                            .getMethod(decodeClassName(b1, b2.toShort(), (b2 + 1).toByte().toInt()), Any::class.java)
                            .invoke(null, this@UserLoadLambda) as Int
                    } catch (e: Throwable) {
                        // The target's own exception is rethrown instead of the reflective
                        // wrapper.
                        throw e.cause ?: e
                    }
                // Built by a static (Context, int) method on a GuardClasses class. It must return
                // an array whose first two elements are non-empty IntArrays, because the
                // comparison below reads index 0 of each.
                state =
                    try {
                        val stateClass =
                            GuardClasses.load(
                                26 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                (20256 - TextUtils.getOffsetBefore("", 0)).toChar(),
                                111 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            ) as Class<*>
                        val b = nameBytes[9]
                        stateClass
                            .getMethod(
                                decodeFieldName(b, b.toShort(), nameBytes[43].toShort()),
                                Context::class.java,
                                Int::class.javaPrimitiveType,
                            ).invoke(null, context, intValue) as Array<Any?>
                    } catch (e: Throwable) {
                        // The cause is unwrapped here the same way as for the integer above.
                        throw e.cause ?: e
                    }
                val complexToFloat = TypedValue.complexToFloat(0)
                val minVolume = AudioTrack.getMinVolume()
                val stateClass =
                    GuardClasses.load(
                        complexToFloat.compareTo(0.0f) + 26,
                        (AndroidCharacter.getMirror('0').code + 20208).toChar(),
                        minVolume.compareTo(0.0f) + 111,
                    ) as Class<*>
                val bytes = nameBytes
                // The state is cached under a field name derived from the same nameBytes entries
                // that the reuse path reads, so later calls inside the window take that path.
                stateClass
                    .getField(
                        decodeFieldName((-bytes[39]).toByte(), (bytes[42] - 1).toByte().toShort(), bytes[9].toShort()),
                    ).set(null, state)
                // The timestamp is taken only after the state has been rebuilt and cached. A
                // failure here also becomes a bare RuntimeException.
                val now =
                    try {
                        Class
                            .forName(decode(charArrayOf(), ExpandableListView.getPackedPositionGroup(0L) + 22))
                            .getDeclaredMethod(decode(charArrayOf(), TextUtils.getOffsetBefore("", 0) + 15))
                            .invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                val timeClass =
                    GuardClasses.load(
                        ((Process.getThreadPriority(0) + 20) shr 6) + 26,
                        ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20256).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 112,
                    ) as Class<*>
                val b = nameBytes[11]
                val b1 = nameBytes[43]
                // Storing the timestamp restarts the window checked at the top, so the next
                // rebuild happens only once the stored value is more than 2037 behind.
                timeClass.getField(decodeFieldName(b, b1.toShort(), (b1 - 1).toByte().toShort())).set(null, now)
            }

            // Both the reused and the rebuilt state go through this check. Only element 0 of each
            // IntArray is compared.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // The constructed object is discarded. If construction returns, the lines below
                // throw for every possible value of actual.
                SignatureMismatch(actual, expected, 512)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                // Trace for actual = 3: values has size 3, values[2] = 1, and the index is 3*2 % 2
                // - 1 = -1, so ArrayIndexOutOfBoundsException is thrown before makeText runs.
                // n*(n-1) is always even, so the index is -1 for any positive actual. A zero or
                // negative actual already fails at IntArray or at values[last].
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
            // This is reached only when the two values match. A fresh copy bound to the caller's
            // continuation then runs the request from label 0.
            return (create(this, continuation) as UserLoadLambda).invokeSuspend(Result.success(Unit))
        }

        override fun invokeSuspend(result: Result<Any?>): Any? {
            val suspended = COROUTINE_SUSPENDED
            var outcome: Any?
            when (this.label) {
                0 -> {
                    result.getOrThrow()
                    val part1 = this.part1
                    val part2 = this.part2
                    val part3 = this.part3
                    val requestPath =
                        try {
                            // The path comes from a static write(String, String, String) on a
                            // class returned by HiddenClasses.load, called with part1, part2 and
                            // part3.
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            (
                                HiddenClasses.load(
                                    scrollFriction.compareTo(0.0f) + 31,
                                    TextUtils.indexOf("", "").toChar(),
                                    KeyEvent.normalizeMetaState(0),
                                ) as Class<*>
                            ).getMethod("write", String::class.java, String::class.java, String::class.java)
                                .invoke(
                                    null,
                                    part1,
                                    part2,
                                    part3,
                                ) as String
                        } catch (e: Throwable) {
                            // The cause is rethrown so callers see the target's exception rather
                            // than the reflective wrapper.
                            throw e.cause ?: e
                        }
                    val presenter =
                        owner
                            .presenter()
                    val extras = this.extras
                    // Set before starting so that a resumption after suspension lands in the label
                    // 1 branch.
                    this.label = 1
                    // Runs the request on the presenter's context and resumes this continuation with its result.
                    outcome =
                        suspend {
                            withContext(
                                presenter.context,
                                GetFormRequestLambda(
                                    null,
                                    presenter,
                                    requestPath,
                                    extras,
                                ) as suspend CoroutineScope.() -> Any?,
                            )
                        }.startCoroutineUninterceptedOrReturn(this)
                    // If the request suspended, control returns now and the result arrives later
                    // through resumption.
                    if (outcome === suspended) {
                        return suspended
                    }
                }

                // The resumed result is returned, or its failure is rethrown.
                1 -> outcome = result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return outcome
        }

        override fun create(
            any: Any?,
            continuation: Continuation<*>,
        ): Continuation<Unit> =
            UserLoadLambda(
                part1,
                part2,
                part3,
                owner,
                extras,
                continuation as Continuation<Any?>,
            ) as Continuation<Unit>

        /**
         * Unlike StringStoreLambda, invoke does not start the request itself. It runs the check
         * first, and checkAndStart creates the fresh instance that does.
         */
        override fun invoke(
            any: Any?,
            any2: Any?,
        ): Any? = (any as CoroutineScope).checkAndStart(any2 as Continuation<NetworkResult<User>>)

        companion object {
            @JvmField
            val nameBytes = byteArrayOf()

            @JvmField
            val nameSeed = 247

            // Difference table read by decodeClassName. Entry 5 also supplies the base for one
            // name.
            private var lookupBytes = byteArrayOf()

            @JvmField
            val lookupBase = 4

            // Round-key chars for decode. Each is widened, XORed with the same 64-bit constant and
            // truncated, so only the low 16 bits reach the rounds.
            private var key0 = '\u0720'
            private var key1 = '\u9e3b'
            private var key2 = '\u07dd'
            private var key3 = '\u6d83'

            // Reverses the 16-round block cipher applied to hidden class and method names.
            private fun decode(
                encoded: CharArray,
                length: Int,
            ): String {
                // Works on two-char blocks, so encoded needs an even size. length must not exceed
                // encoded.size, or the String constructor throws.
                val cursor = DecodeCursor()
                val decoded = CharArray(encoded.size)
                cursor.index = 0
                val block = CharArray(2)
                while (cursor.index < encoded.size) {
                    block[0] = encoded[cursor.index]
                    block[1] = encoded[cursor.index + 1]
                    // sum starts at 58224 and falls by 40503 each round, ending at 58224 -
                    // 16*40503 = -589824 after the sixteenth.
                    var sum = 58224
                    for (round in 0 until 16) {
                        // The second char is updated from the first, then the first from the new
                        // second. Each toChar keeps only the low 16 bits of the Int difference.
                        block[1] =
                            (
                                block[1].code - (
                                    (block[0].code + sum) xor
                                        ((block[0].code shl 4) + (key0.code.toLong() xor -0x47F7A7405A6E1945L).toInt().toChar().code) xor
                                        ((block[0].code ushr 5) + (key1.code.toLong() xor -0x47F7A7405A6E1945L).toInt().toChar().code)
                                )
                            ).toChar()
                        block[0] =
                            (
                                block[0].code - (
                                    (block[1].code + sum) xor
                                        ((block[1].code shl 4) + (key2.code.toLong() xor -0x47F7A7405A6E1945L).toInt().toChar().code) xor
                                        ((block[1].code ushr 5) + (key3.code.toLong() xor -0x47F7A7405A6E1945L).toInt().toChar().code)
                                )
                            ).toChar()
                        sum -= 40503
                    }
                    decoded[cursor.index] = block[0]
                    decoded[cursor.index + 1] = block[1]
                    cursor.index += 2
                }
                // Only the first length chars are returned, which trims any padding in the last
                // block.
                return String(decoded, 0, length)
            }

            // Builds a field or method name from running differences in nameBytes.
            private fun decodeFieldName(
                base: Byte,
                offset: Short,
                size: Short,
            ): String {
                // The output is size*3 + 4 bytes; size 2 gives 10 bytes built from 9 table reads.
                val length = size * 3 + 4
                var current = base + 65
                val source = nameBytes
                // Reading starts at 34 - offset*3 and moves forward. With offset 1 and size 2,
                // entries 31 through 39 are read.
                var position = 34 - offset * 3
                val out = ByteArray(length)
                if (source == null) {
                    current = position++ - current + 2
                }
                var index = 0
                while (true) {
                    val next = index + 1
                    // The running value is truncated to 8 bits, and ISO_8859_1 later maps each
                    // byte to exactly one char.
                    out[index] = current.toByte()
                    if (next == length) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    // Each step subtracts the table entry and adds 2, so consecutive output chars
                    // differ by 2 minus the entry.
                    val value = source[position]
                    position++
                    current = current - value + 2
                    index = next
                }
            }

            // Builds a class or method name from running differences in lookupBytes.
            private fun decodeClassName(
                base: Byte,
                offset: Short,
                size: Int,
            ): String {
                // The output is size*4 + 16 bytes; size 0 gives 16.
                val length = size * 4 + 16
                // position is incremented before each read, so the first entry read is offset + 5.
                // With offset 0 and length 16, entries 5 through 19 are read.
                var position = offset + 4
                val source = lookupBytes
                // The first output char is 106 - base, truncated to a byte.
                var current = 106 - base
                val out = ByteArray(length)
                val last = length - 1
                if (source == null) {
                    current = current - last + 2
                }
                var index = 0
                while (true) {
                    position++
                    out[index] = current.toByte()
                    val next = index + 1
                    // The loop stops right after writing the last index, so there is one fewer
                    // table read than output bytes.
                    if (index == last) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    current = current - source[position] + 2
                    index = next
                }
            }
        }
    }
