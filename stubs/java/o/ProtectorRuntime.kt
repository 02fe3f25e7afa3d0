/*
 * The protector's runtime stand-in (not the app's own code). The app's files call a hidden-class
 * resolver with three disguised numbers; its class table was never part of this checkout. Every
 * lookup here finds no class and fails as a missing class would (ClassNotFoundException); it
 * never picks a class. Plain data types the integrity checks build stand here as their callers
 * build them. The checks stay in force.
 */
package o

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassDecoder {
    @JvmStatic
    fun decode(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)

    @JvmStatic
    fun decodeClass(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassLoaderHelper {
    @JvmStatic
    fun loadClass(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ClassLookup {
    @JvmStatic
    fun find(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)

    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)

    @JvmStatic
    fun lookup(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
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
object ClassTable {
    @JvmStatic
    fun get(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)

    @JvmStatic
    fun lookup(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object DynamicClasses {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object EncodedClasses {
    @JvmStatic
    fun resolve(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object GuardClasses {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object HiddenClasses {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ReflectionHelper {
    @JvmStatic
    fun lookup(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)

    @JvmStatic
    fun resolveClass(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object ReflectionLoader {
    @JvmStatic
    fun load(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** Integrity mismatch reports, built by the checks and not kept. */
class IntegrityMismatch(val actual: Int, val expected: Int, val kind: Int)

class IntegrityFailure(val actual: Int, val expected: Int, val kind: Int)

class SignatureMismatch(val actual: Int, val expected: Int, val kind: Int)
