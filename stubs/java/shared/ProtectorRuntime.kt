/*
 * The protector's runtime stand-in (not the app's own code). The app's files call a hidden-class
 * resolver with three disguised numbers; its class table was never part of this checkout. Every
 * lookup here finds no class and fails as a missing class would (ClassNotFoundException); it
 * never picks a class. Plain data types the integrity checks build stand here as their callers
 * build them. The checks stay in force.
 */
package shared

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

/** An integrity mismatch report, built by the check and not kept. */
class IntegrityViolation(val actual: Int, val expected: Int, val kind: Int)

/** Working state of a string-decoding routine; plain fields only. */
class CipherState {
    @JvmField
    var first: Char = '\u0000'

    @JvmField
    var firstColumn: Int = 0

    @JvmField
    var firstRow: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var second: Char = '\u0000'

    @JvmField
    var secondColumn: Int = 0

    @JvmField
    var secondRow: Int = 0

    @JvmField
    var value: Char = '\u0000'
}

/** Working state of a string-decoding routine; plain fields only. */
class DecodeState {
    @JvmField
    var index: Int = 0

    @JvmField
    var length: Int = 0
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassLocator {
    @JvmStatic
    fun locate(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object CipherClassLoader {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}
