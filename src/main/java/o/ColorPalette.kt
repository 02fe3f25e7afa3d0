/*
 * Four constant colours, each a 32-bit value moved into the upper half of a Long before
 * ColorMath.fromBits converts it.
 */
package o

object ColorPalette {
  val first: Long = ColorMath.fromBits(4290479868L.toULong()
      shl 32)
  val second: Long = ColorMath.fromBits(4284612846L.toULong()
      shl 32)
  val third: Long = ColorMath.fromBits(4281794739L.toULong()
      shl 32)
  val fourth: Long = ColorMath.fromBits(4278442693L.toULong()
      shl 32)
}
