/*
 * The protector's runtime stand-in (not the app's own code). The app's files call a hidden-class
 * resolver with three disguised numbers; its class table was never part of this checkout. Every
 * lookup here finds no class and fails as a missing class would (ClassNotFoundException); it
 * never picks a class. Plain data types the integrity checks build stand here as their callers
 * build them. The checks stay in force.
 */
package internal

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
object HiddenClasses {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** An integrity mismatch report, built by the check and not kept. */
class CheckFailure(val actual: Int, val expected: Int, val kind: Int)

/** An integrity mismatch report with its details, built by the check and not kept. */
class IntegrityReport(val actual: Int, val expected: Int, val kind: Int, val details: List<Any?>)

/** The kinds of report the checks build. */
object IntegrityCheck {
    @JvmField
    val write: Int = 4
}

/** Working state of a string-decoding routine; plain fields only. */
class CipherState {
    @JvmField
    var first: Int = 0

    @JvmField
    var firstColumn: Int = 0

    @JvmField
    var firstRow: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var second: Int = 0

    @JvmField
    var secondColumn: Int = 0

    @JvmField
    var secondRow: Int = 0
}

/** Working state of a string-decoding routine; plain fields only. */
/** The position of a decode loop (LoadingFragment's decodeCharString). */
class Counter {
    @JvmField
    var value: Int = 0
}

class DecodeState {
    @JvmField
    var index: Int = 0

    @JvmField
    var seed: Int = 0
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassLocator {
    @JvmStatic
    fun locate(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}
