/*
 * The protector's runtime stand-in (not the app's own code). The app's files call a hidden-class
 * resolver with three disguised numbers; its class table was never part of this checkout. Every
 * lookup here finds no class and fails as a missing class would (ClassNotFoundException); it
 * never picks a class. Plain data types the integrity checks build stand here as their callers
 * build them. The checks stay in force.
 */
package guard

/** The one resolver: index, key char and seed name a hidden class; there is no table to find it in. */
object ClassResolver {
    @JvmStatic
    fun resolve(index: Int, key: Char, seed: Int): Any =
        throw ClassNotFoundException("hidden class ($index, ${key.code}, $seed): no class table")

    @JvmStatic
    fun resolveClass(index: Int, key: Char, seed: Int): Any = resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassLookup {
    @JvmStatic
    fun find(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ReflectiveLoader {
    @JvmStatic
    fun loadClass(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** An integrity mismatch report, built by the check and not kept. */
class IntegrityMismatch(val actual: Int, val expected: Int, val kind: Int)

/** An integrity mismatch report with its details, built by the check and not kept. */
class IntegrityReport(val actual: Int, val expected: Int, val kind: Int, val details: List<Any?>)

/** The kinds of report the checks build. */
object ReportConstants {
    @JvmField
    val reportType: Int = 4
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
        fun advanceKey(keys: IntArray): Unit = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")

        @JvmStatic
        fun roundFunction(half: Int): Int = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
}

/** Working state of a string-decoding routine; plain fields only. */
class LoopCounter {
    @JvmField
    var index: Int = 0
}
