/*
 * The protector's runtime stand-in (not the app's own code). The app's files call a hidden-class
 * resolver with three disguised numbers; its class table was never part of this checkout. Every
 * lookup here finds no class and fails as a missing class would (ClassNotFoundException); it
 * never picks a class. Plain data types the integrity checks build stand here as their callers
 * build them. The checks stay in force.
 */
package core

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassResolver {
    @JvmStatic
    fun resolve(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** Working state of a string-decoding routine; the key-schedule steps belong to the absent runtime and throw. */
class DecodeState {
    @JvmField
    var index: Int = 0

    @JvmField
    var offset: Int = 0

    companion object {
        @JvmStatic
        fun decode(key: Long, chars: CharArray, count: Int): CharArray = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
}

/** A failed integrity check's report, as its caller builds it: the value found, the one expected, the check's kind. */
class MismatchReport(val actual: Int, val expected: Int, val kind: Int)
