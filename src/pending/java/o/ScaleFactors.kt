package o

private val halfCorners = Corners(0.5f, 0.5f, 0.5f, 0.5f)

/**
 * Lookups match converters by equals, so a converter missing from this map gets null.
 */
private val scaleFactors: Map<TwoWayConverter<*, *>, Float> = mapOf(
  Converters.intConverter(Int.Companion) to 1f,
  Converters.intExtentConverter(IntExtent.Key) to 1f,
  Converters.intPointConverter(IntPoint.Key) to 1f,
  Converters.floatConverter(Float.Companion) to 0.01f,
  Converters.cornersConverter(Corners.Key) to 0.5f,
  Converters.floatExtentConverter(FloatExtent.Key) to 0.5f,
  Converters.floatPointConverter(FloatPoint.Key) to 0.5f,
  Converters.dpConverter(DpFactory.Key) to 0.1f,
  Converters.dpPairConverter(DpPair.Key) to 0.1f
)

/**
 * The key is ignored; every call returns the same shared instance.
 */
fun halfCornersFor(key: Corners.Key): Corners = halfCorners

internal fun scaleFactors(): Map<TwoWayConverter<*, *>, Float> = scaleFactors

internal fun cornerWeight(key: DpFactory.Key): Float = DpFactory.weight(0.1f)

// Packs two 0.5f values into one long, the first one in the high 32 bits
fun floatPointThreshold(key: FloatPoint.Key): Long =
  FloatPoint.fromPacked((0.5f.toBits().toLong() shl 32) or (0.5f.toBits().toLong() and 0xffffffffL))

// Packs two 0.5f values into one long, the first one in the high 32 bits
fun floatExtentThreshold(key: FloatExtent.Key): Long =
  FloatExtent.fromPacked((0.5f.toBits().toLong() shl 32) or (0.5f.toBits().toLong() and 0xffffffffL))

// 4294967297L packs the ints 1 and 1
fun intPointThreshold(key: IntPoint.Key): Long = IntPoint.fromPacked(4294967297L)

/**
 * Same packing as intPointThreshold: 4294967297 = (1 shl 32) or 1, so both ints are 1.
 */
fun intExtentThreshold(key: IntExtent.Key): Long = IntExtent.fromPacked(4294967297L)

fun intThreshold(companion: Int.Companion): Int = 1
