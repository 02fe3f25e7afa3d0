package shared

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * The colours a themed composable reads: the brand's, and those that a row's theme node names.
 * The side menu's rows read it as their styler ([LocalRowStyler]) through the forms below.
 */
interface ColorProvider {
    fun primaryColor(): Long

    fun secondaryColor(): Long

    fun fallbackColor(): Long

    fun resolveColor(node: JsonNode, name: String, color: ContrastModeColor): Long

    fun colorFor(name: String, node: JsonNode): Long

    fun resolveStyle(name: String, node: JsonNode, color: ContrastModeColor): ResolvedColor

    fun isCustomized(): Boolean

    /** The text style of the row's element [name]. */
    fun textStyle(name: String, row: JsonNode, color: ContrastModeColor): TextStyle = resolveStyle(name, row, color)

    fun color(row: JsonNode, name: String, color: ContrastModeColor): Color = Color(resolveColor(row, name, color).toULong())

    fun backgroundColor(name: String, row: JsonNode): Color = Color(colorFor(name, row).toULong())

    /** The colour of the row's element [name], null where the provider leaves it unspecified. */
    fun colorOrNull(row: JsonNode, name: String): Color? = backgroundColor(name, row).takeIf { it != Color.Unspecified }
}

/** A text style as a provider resolves it for one element of a row. */
typealias ResolvedColor = TextStyle

fun TextStyle.Companion.unspecified(): TextStyle = TextStyle.Default

/** Packed Compose colour values. */
object ColorMath {
    fun fromBits(bits: ULong): Long = androidx.compose.ui.graphics.Color(bits).value.toLong()

    fun unspecified(): Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
}
