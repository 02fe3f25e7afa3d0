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
object ClassDirectory {
    @JvmStatic
    fun lookup(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** A name the resolver goes by here; it stands for guard.ClassResolver. */
object RuntimeClasses {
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

/** Working state of a string-decoding routine; the key-schedule steps belong to the absent runtime and throw. */
class CharDecoder {
    @JvmField
    var index: Int = 0

    @JvmField
    var step: Int = 0

    companion object {
        @JvmStatic
        fun decode(key: Long, chars: CharArray, count: Int): CharArray = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
}

/** Working state of a string-decoding routine; the key-schedule steps belong to the absent runtime and throw. */
class CipherState {
    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var first: Int = 0

    @JvmField
    var firstCol: Int = 0

    @JvmField
    var firstColumn: Int = 0

    @JvmField
    var firstRow: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var left: Int = 0

    @JvmField
    var right: Int = 0

    @JvmField
    var rotation: Int = 0

    @JvmField
    var second: Int = 0

    @JvmField
    var secondCol: Int = 0

    @JvmField
    var secondColumn: Int = 0

    @JvmField
    var secondRow: Int = 0

    @JvmField
    var value: Char = '\u0000'

    companion object {
        @JvmStatic
        fun mix(half: Int): Int = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")

        @JvmStatic
        fun permuteKeys(keys: IntArray): Unit = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")

        @JvmStatic
        fun rotateKeys(keys: IntArray): Unit = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")

        @JvmStatic
        fun round(half: Int): Int = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")

        @JvmStatic
        fun evaluate(half: Int): Int = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
}

/** The same working state under the name o/ReflectiveInitAction's decode routine uses. */
typealias GuardHolder = CipherState

/** Working state of a pair-cipher routine that reads its pairs as chars (o.ActivationViewModel's); its steps are the absent runtime's. */
class CharPairState {
    @JvmField
    var index: Int = 0

    @JvmField
    var first: Char = '\u0000'

    @JvmField
    var second: Char = '\u0000'

    @JvmField
    var firstRow: Int = 0

    @JvmField
    var firstColumn: Int = 0

    @JvmField
    var secondRow: Int = 0

    @JvmField
    var secondColumn: Int = 0
}

/** Working state of a string-decoding routine; the key-schedule steps belong to the absent runtime and throw. */
class DecodeCursor {
    @JvmField
    var index: Int = 0

    @JvmField
    var limit: Int = 0

    @JvmField
    var offset: Int = 0

    @JvmField
    var read: Int = 0

    companion object {
        @JvmStatic
        fun prepare(key: Long, chars: CharArray, count: Int): CharArray = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
}

/** Working state of a string-decoding routine; the key-schedule steps belong to the absent runtime and throw. */
class DecodeState {
    @JvmField
    var count: Int = 0

    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var index: Int = 0

    @JvmField
    var key: Int = 0

    @JvmField
    var len: Int = 0

    @JvmField
    var length: Int = 0

    @JvmField
    var p: Int = 0

    @JvmField
    var previous: Char = '\u0000'

    @JvmField
    var seed: Int = 0

    @JvmField
    var step: Int = 0

    companion object {
        @JvmStatic
        fun unpack(key: Long, chars: CharArray, count: Int): CharArray = throw UnsupportedOperationException("protector runtime: its key schedule is not part of this checkout")
    }
}

/** Working state of a string-decoding routine; plain fields only. */
class DecoderState {
    @JvmField
    var index: Int = 0
}

/** Working state of a string-decoding routine; plain fields only. */
class Counter {
    @JvmField
    var index: Int = 0
}

/** Working state of a string-decoding routine; plain fields only. */
class DecryptState {
    @JvmField
    var index: Int = 0
}

/** Working state of a string-decoding routine; plain fields only. */
class IndexHolder {
    @JvmField
    var index: Int = 0
}

/** Working state of a string-decoding routine; plain fields only. */
class PairCipherState {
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
class StateVarsVO {
    @JvmField
    var nootherValues: Int = 0

    @JvmField
    var zeroOneChar: Char = 0.toChar()

    @JvmField
    var allChar: Char = 0.toChar()

    @JvmField
    var zeroChoula: Int = 0

    @JvmField
    var zeroAria: Int = 0

    @JvmField
    var oneChoula: Int = 0

    @JvmField
    var oneAria: Int = 0
}

/** The hidden-class resolver under the name o/NavConnectionEvent and o/RequestPayload call it by (the same lookup as [ClassResolver]). */
object isGutterDrag {
    @JvmStatic
    fun IconCompatParcelizer(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)

    @JvmStatic
    fun resolveClass(index: Int, key: Char, seed: Int): Any = guard.ClassResolver.resolve(index, key, seed)
}

/** Working state of o/RequestPayload's string-decoding routine; plain fields only. */
class endDrag {
    @JvmField
    var position: Int = 0

    @JvmField
    var carry: Char = '\u0000'
}

/** Working state of o/NavConnectionEvent's string-decoding routine (its pair index); plain fields only. */
class enableLayers {
    @JvmField
    var RemoteActionCompatParcelizer: Int = 0
}
