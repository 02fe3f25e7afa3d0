/*
 * The protector's runtime stand-in (not the app's own code). The app's files call a hidden-class
 * resolver with three disguised numbers; its class table was never part of this checkout. Every
 * lookup here finds no class and fails as a missing class would (ClassNotFoundException); it
 * never picks a class. Plain data types the integrity checks build stand here as their callers
 * build them. The checks stay in force.
 */
package integrity

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ReflectionBridge {
    @JvmStatic
    fun resolveClass(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** An integrity mismatch report with its details, built by the check and not kept. */
class ScrollRecompute(val expected: Int, val actual: Int, val kind: Int, val details: List<Any?>)

/** The kind of report the checks build. */
object ClientWidthHolder {
    @JvmField
    val reportType: Int = 4
}
