/*
 * The protector's runtime stand-in (not the app's own code). The app's files call a hidden-class
 * resolver with three disguised numbers; its class table was never part of this checkout. Every
 * lookup here finds no class and fails as a missing class would (ClassNotFoundException); it
 * never picks a class. Plain data types the integrity checks build stand here as their callers
 * build them. The checks stay in force.
 */
package common

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassLoaderHelper {
    @JvmStatic
    fun resolve(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassLookup {
    @JvmStatic
    fun find(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassResolver {
    @JvmStatic
    fun resolve(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassTable {
    @JvmStatic
    fun lookup(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ReflectionHelper {
    @JvmStatic
    fun findClass(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ReflectionLoader {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** An integrity mismatch report, built by the check and not kept. */
class IntegrityViolation(val actual: Int, val expected: Int, val kind: Int)

/** The kind of report the checks build. */
object IntegrityState {
    @JvmField
    val current: Int = 4
}

/** Working state of a string-decoding routine; the key-schedule steps belong to the absent runtime and throw. */
class CipherState {
    @JvmField
    var index: Int = 0

    @JvmField
    var left: Int = 0

    @JvmField
    var right: Int = 0

    @JvmField
    var seed: Int = 0

    companion object {
        @JvmStatic
        fun feistel(half: Int): Int = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")

        @JvmStatic
        fun reverseKey(keys: IntArray): Unit = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
}

/** Working state of a string-decoding routine; plain fields only. */
class DecodeCursor {
    @JvmField
    var index: Int = 0

    @JvmField
    var length: Int = 0
}

/** Working state of a string-decoding routine; plain fields only. */
class DecodeState {
    @JvmField
    var index: Int = 0
}

/** Working state of a string-decoding routine; plain fields only. */
class DecoderState {
    @JvmField
    var index: Int = 0

    @JvmField
    var value: Char = '\u0000'
}

/** Working state of a string-decoding routine; plain fields only. */
class IndexHolder {
    @JvmField
    var index: Int = 0
}

/** A caller's trace that the payload guard is shown. */
interface TraceSeparator

/** The trace of one calling class, by name. */
class CallerTrace(val callerClassName: String) : TraceSeparator

/**
 * The runtime's payload guard. It has no payload table here, so it accepts no trace and keeps
 * no record; the callers go on with their request as they do when a trace is not accepted.
 */
class PayloadGuard private constructor() {
    fun record(trace: TraceSeparator) = Unit

    companion object {
        private val instance = PayloadGuard()

        @JvmStatic
        fun getInstance(): PayloadGuard = instance

        @JvmStatic
        fun accepts(trace: TraceSeparator): Boolean = false

        @JvmStatic
        fun isSuppressed(): Boolean = true
    }
}

/** An integrity mismatch report, built by the check and not kept. */
class SlotCounter(val actual: Int, val expected: Int, val kind: Int)
