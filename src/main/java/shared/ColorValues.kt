package shared

import androidx.compose.ui.graphics.Color

/** Colours in their compiled form, the packed value of a Compose [Color]. */
object ColorValues {
    fun of(value: Long): Long = Color(value.toULong()).value.toLong()
}
