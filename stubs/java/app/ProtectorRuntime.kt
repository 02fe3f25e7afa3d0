/*
 * The protector's runtime stand-in (not the app's own code). The app's files call a hidden-class
 * resolver with three disguised numbers; its class table was never part of this checkout. Every
 * lookup here finds no class and fails as a missing class would (ClassNotFoundException); it
 * never picks a class. Plain data types the integrity checks build stand here as their callers
 * build them. The checks stay in force.
 */
package app

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassLookup {
    @JvmStatic
    fun find(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)

    @JvmStatic
    fun lookup(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)

    /** Loads a class by its plain name through the given loader (a type-name lookup, not a hidden class). */
    @JvmStatic
    fun find(name: String, loader: ClassLoader?): Class<*> = Class.forName(name, false, loader)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassRegistry {
    @JvmStatic
    fun lookup(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassResolver {
    @JvmStatic
    fun resolve(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassStore {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassVault {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** An integrity mismatch report, built by the check and not kept. */
class CheckFailure(val actual: Int, val expected: Int, val kind: Int)

/** Working state of a string-decoding routine; the key-schedule steps belong to the absent runtime and throw. */
class CharDecoder {
    @JvmField
    var index: Int = 0

    @JvmField
    var offset: Int = 0

    companion object {
        @JvmStatic
        fun decode(key: Long, chars: CharArray, count: Int): CharArray = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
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
    var value: Char = '\u0000'

    companion object {
        @JvmStatic
        fun mixKey(keys: IntArray): Unit = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")

        @JvmStatic
        fun round(half: Int): Int = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
}

/** Working state of a string-decoding routine; the key-schedule steps belong to the absent runtime and throw. */
class DecodeState {
    @JvmField
    var col1: Int = 0

    @JvmField
    var col2: Int = 0

    @JvmField
    var delta: Int = 0

    @JvmField
    var first: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var key: Int = 0

    @JvmField
    var pos: Int = 0

    @JvmField
    var row1: Int = 0

    @JvmField
    var row2: Int = 0

    @JvmField
    var second: Int = 0

    companion object {
        @JvmStatic
        fun prepare(key: Long, chars: CharArray, count: Int): CharArray = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
}

/** Working state of a string-decoding routine; plain fields only. */
class DecoderState {
    @JvmField
    var index: Int = 0

    @JvmField
    var key: Int = 0
}

/** Working state of a string-decoding routine; plain fields only. */
class IndexHolder {
    @JvmField
    var index: Int = 0
}
