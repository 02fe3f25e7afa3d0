/*
 * Wraps an Int in an inline value class whose private constructor limits it to six named
 * alignments numbered 1 to 6.
 */
package o

import kotlin.jvm.JvmInline

@JvmInline
value class TextAlign private constructor(private val value: Int) {

  companion object {
    val Left: TextAlign = TextAlign(1)

    val Right: TextAlign = TextAlign(2)

    val Center: TextAlign = TextAlign(3)

    val Justify: TextAlign = TextAlign(4)

    val Start: TextAlign = TextAlign(5)

    val End: TextAlign = TextAlign(6)
  }

  override fun toString(): String {
    // Matches the raw number against each constant; any other value prints Invalid.
    return when (value) {
      Left.value -> "Left"
      Right.value -> "Right"
      Center.value -> "Center"
      Justify.value -> "Justify"
      Start.value -> "Start"
      End.value -> "End"
      else -> "Invalid"
    }
  }
}
