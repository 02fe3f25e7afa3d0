/*
 * The protector's runtime stand-in (not the app's own code). The app's files call a hidden-class
 * resolver with three disguised numbers; its class table was never part of this checkout. Every
 * lookup here finds no class and fails as a missing class would (ClassNotFoundException); it
 * never picks a class. Plain data types the integrity checks build stand here as their callers
 * build them. The checks stay in force.
 */
package support

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassResolver {
    @JvmStatic
    fun resolve(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object DynamicClasses {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ReflectionHelper {
    @JvmStatic
    fun resolve(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** Working state of a string-decoding routine; plain fields only. */
class DecodeState {
    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var first: Int = 0

    @JvmField
    var firstColumn: Int = 0

    @JvmField
    var firstRow: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var key: Int = 0

    @JvmField
    var position: Int = 0

    @JvmField
    var previous: Char = '\u0000'

    @JvmField
    var second: Int = 0

    @JvmField
    var secondColumn: Int = 0

    @JvmField
    var secondRow: Int = 0
}

/** Working state of a string-decoding routine; plain fields only. */
class IndexHolder {
    @JvmField
    var index: Int = 0
}

/** The runtime's bounded cache: the platform's LRU cache under this name. */
open class BoundedCache<K : Any, V : Any>(maxSize: Int) : android.util.LruCache<K, V>(maxSize)
