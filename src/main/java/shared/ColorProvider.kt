package shared

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/** The colours a themed composable reads: the brand's, and those that a row's theme node names. */
interface ColorProvider {
    fun primaryColor(): Long

    fun secondaryColor(): Long

    fun fallbackColor(): Long

    fun resolveColor(node: JsonNode, name: String, color: ContrastModeColor): Long

    fun colorFor(name: String, node: JsonNode): Long

    fun resolveStyle(name: String, node: JsonNode, color: ContrastModeColor): ResolvedColor

    fun isCustomized(): Boolean
}

/** A colour as a style resolves it: the packed colour value. */
class ResolvedColor(val color: Long) {
    companion object {
        fun unspecified() = ResolvedColor(ColorMath.unspecified())
    }
}

/** Packed Compose colour values. */
object ColorMath {
    fun fromBits(bits: ULong): Long = androidx.compose.ui.graphics.Color(bits).value.toLong()

    fun unspecified(): Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
}
