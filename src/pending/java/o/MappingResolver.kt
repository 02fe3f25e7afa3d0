/*
 * Applies a theme's mapping to every entry of a shared registry and returns the mapped entries as
 * an end or title result. The two resolve methods both go through mapEntries, which reads the
 * holder's entries and version and wraps the mapped values; they differ only in the type they cast
 * that wrapper to. Equality and hashing depend only on the holder, so two resolvers over equal
 * registries are interchangeable. All instances share the companion counters, which each call
 * steps modulo 128. The companion also holds the helpers that build the parameter name for the
 * constructor's null check, using a character table, a byte table and reflectively found methods.
 */
package o

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.jvm.internal.Intrinsics

class MappingResolver<T>(holder: Registry<T>) : ThemeResolver<T> {
    init {
        // Throws at construction if holder is null, naming the parameter with the string built by
        // decode.
        Intrinsics.checkNotNullParameter(
            holder,
            decode(
                192 - ExpandableListView.getPackedPositionType(0L),
                2 - Gravity.getAbsoluteGravity(0, 0),
                charArrayOf(),
                6 - (ViewConfiguration.getLongPressTimeout() shr 16),
                true
            ).intern()
        )
    }

    /**
     * Every result, equals and hashCode derive from this registry; the resolver never writes to
     * it.
     */
    private val holder: Registry<T> = holder

    /**
     * Any V is accepted; the mapped wrapper is cast to EndResult, which throws ClassCastException
     * if it is not one.
     */
    override fun <V : Element> resolveEnd(theme: ValueTheme<T, V>): EndResult {
        // These counters live in the companion, so every instance and every call updates the same
        // values; the parity of the sum picks the branch.
        val i1 = flowStep + 93
        flowState = i1 % 128
        val end: EndResult
        if (i1 % 2 != 0) {
            end = mapEntries(theme) as EndResult
            91 / 0
        } else {
            end = mapEntries(theme) as EndResult
        }
        val i2 = flowStep + 61
        flowState = i2 % 128
        return end
    }

    /**
     * Same mapping as resolveEnd, but the wrapper is cast to TitleResult instead.
     */
    override fun <V : Element> resolveTitle(theme: ValueTheme<T, V>): TitleResult {
        val i = flowState + 19
        flowStep = i % 128
        val title: TitleResult
        if (i % 2 == 0) {
            title = mapEntries(theme) as TitleResult
            (null as Array<Any>?)!!.size
        } else {
            title = mapEntries(theme) as TitleResult
        }
        return title
    }

    /**
     * Keeps each key and its meta, and replaces only the stored value with the theme's mapping of
     * it. mapValues keeps the iteration order of the registry's LinkedHashMap, and an empty
     * registry gives an empty map. The registry's version is copied into the wrapper along with a
     * fixed 0.
     */
    private fun <V : Element> mapEntries(theme: ValueTheme<T, V>): Wrapper<V> {
        val entries = holder.entries
        val mapped = entries.mapValues { entry ->
            val i = flowStep + 101
            flowState = i % 128
            val value = entry.value
            // theme.mapper() is fetched again for each entry, so a mapper with side effects runs
            // once per entry.
            theme.mapper().invoke(value.value) to value.meta
        }
        val wrapper = Wrapper<V>(mapped, holder.version, 0)
        val i = flowState + 47
        flowStep = i % 128
        return wrapper
    }

    /**
     * Generic types are erased, so resolvers over registries of different T compare equal when
     * their holders do.
     */
    override fun equals(other: Any?): Boolean {
        val i = flowStep + 95
        flowState = i % 128
        if (i % 2 != 0) {
            val isResolver = other is MappingResolver<*>
            (null as Array<Any>?)!!.size
            if (!isResolver) {
                return false
            }
        } else if (other !is MappingResolver<*>) {
            return false
        }
        val i2 = flowStep + 51
        flowState = i2 % 128
        return holder == (other as MappingResolver<*>).holder
    }

    /**
     * Hashes only the holder, which matches equals.
     */
    override fun hashCode(): Int {
        val i1 = flowStep + 1
        flowState = i1 % 128
        val hashCode: Int
        if (i1 % 2 == 0) {
            hashCode = holder.hashCode()
        } else {
            hashCode = holder.hashCode()
            62 / 0
        }
        return hashCode
    }

    /**
     * The primary constructor is private; callers use the one-argument form, which casts the value
     * unchecked, so a wrong type only fails where the value is later used as T.
     */
    class Entry<T> private constructor(val value: T, meta: Meta) {
        /**
         * Mutable, and part of equals and hashCode, so changing it alters an entry's hash while
         * the entry sits in a hashed collection.
         */
        var meta: Meta = meta

        @Suppress("UNCHECKED_CAST")
        constructor(value: Any?) : this(value as T, MetaFactory.createDefaultMeta())

        override fun equals(other: Any?): Boolean {
            if (other is Entry<*>) {
                if (other.value == value && other.meta == meta) {
                    return true
                }
            }
            return false
        }

        override fun hashCode(): Int {
            val value = value
            // A null value counts as 0, so an entry with a null value hashes to meta.hashCode().
            return (value?.hashCode() ?: 0) * 31 + meta.hashCode()
        }
    }

    /**
     * Starts at version 300 with an empty insertion-ordered map keyed by Int; two registries are
     * equal only when both version and entries match.
     */
    class Registry<T> {
        var version: Int = 300
        val entries: MutableMap<Int, Entry<T>> = LinkedHashMap()

        override fun equals(other: Any?): Boolean {
            if (other is Registry<*>) {
                if (version == other.version && entries == other.entries) {
                    return true
                }
            }
            return false
        }

        override fun hashCode(): Int {
            // For version 300 this gives 300 * 961 = 288300 plus the entries' hash.
            return version * 31 * 31 + entries.hashCode()
        }
    }

    companion object {
        @JvmField
        val NAME_TABLE: ByteArray = byteArrayOf()

        @JvmField
        val NAME_TABLE_KEY: Int = 220

        /**
         * Step counters for decode, kept apart from the flow counters used by the resolver
         * methods.
         */
        private var decodeState = 0
        private var decodeStep = 1
        private var flowState = 0
        private var flowStep = 1
        /**
         * Passed as the second argument to the per-character transform in decode.
         */
        private var cipherKey = -1326005503

        // Rebuilds a string from an encoded character table with reflective helpers.
        private fun decode(offset: Int, rotation: Int, source: CharArray, length: Int, reverse: Boolean): String {
            // state carries the loop index, the current character and the rotation between decode
            // and the reflective helpers.
            val state = CipherState()
            var result = CharArray(length)
            state.index = 0
            // The loop body never increments state.index itself; it depends on the second
            // reflective call, which receives state, to advance it.
            while (state.index < length) {
                state.current = source[state.index]
                // Shifts each source character code by offset before the reflective transform
                // replaces it.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val c = result[position]
                val key = cipherKey
                val b: Byte = 0
                val b1: Byte = b
                val transformed = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = c.code
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val cls = ReflectionTable.lookup(
                        3 - (Process.myTid() shr 22),
                        (View.resolveSize(0, 0) + 16487).toChar(),
                        417 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                    ) as Class<*>
                    // Looks up a static method taking two ints by the name from methodName and
                    // calls it with the character code and cipherKey; the returned Char overwrites
                    // the shifted character.
                    cls.getMethod(
                        methodName(b.toShort(), b1.toInt(), b1.toInt()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflective invoke wraps the callee's exception; rethrowing the cause
                    // surfaces the original one, and the wrapper itself is thrown when it has no
                    // cause.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                result[position] = transformed
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ReflectionTable.lookup(
                        54 - KeyEvent.getModifierMetaStateMask().toByte(),
                        View.resolveSize(0, 0).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 337
                    ) as Class<*>)
                        .getMethod(
                            methodName(b.toShort(), b1.toInt(), (b1 + 1).toByte().toInt()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Rotates left by rotation: for "abcdef" with rotation 2, "cdef" moves to the front
            // and "ab" to the end, giving "cdefab".
            if (rotation > 0) {
                val i2 = decodeStep + 101
                decodeState = i2 % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Builds a reversed copy, so position i takes the character from length - 1 - i.
            if (reverse) {
                val i2 = decodeState + 7
                decodeStep = i2 % 128
                val reversed: CharArray
                if (i2 % 2 != 0) {
                    reversed = CharArray(length)
                    state.index = 0
                } else {
                    reversed = CharArray(length)
                    state.index = 1
                }
                // As in the first loop, the index moves forward only through the reflective call
                // that receives state.
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cls = ReflectionTable.lookup(
                            (ViewConfiguration.getTapTimeout() shr 16) + 55,
                            View.combineMeasuredStates(0, 0).toChar(),
                            336 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        cls.getMethod(
                            methodName(b.toShort(), b1.toInt(), (b1 + 1).toByte().toInt()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                // The reversed array replaces the rotated one as the returned text.
                result = reversed
            }
            return String(result)
        }

        // Builds a method name from the byte table.
        private fun methodName(s: Short, i: Int, i1: Int): String {
            // With i = 0 the length is 1, so the loop writes its first byte and returns before
            // reading the table.
            val length = i * 2 + 1
            val table = NAME_TABLE
            var index = 3 - s * 2
            // i1 selects the starting byte value: 0 gives 97 and 1 gives 101.
            var value = i1 * 4 + 97
            val out = ByteArray(length)
            var count: Int
            if (table == null) {
                count = 0
                value = index + value
            } else {
                count = 0
            }
            while (true) {
                index++
                val next = count + 1
                out[count] = value.toByte()
                if (next == length) {
                    // This String constructor uses each byte as the low byte of a char with a zero
                    // high byte.
                    return java.lang.String(out, 0).toString()
                }
                // Each later byte is the previous value plus the next table delta, starting after
                // the index set from s.
                val b = table[index]
                count = next
                value += b
            }
        }
    }
}
