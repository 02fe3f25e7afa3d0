/*
 * Supplies a fixed color provider in which primary and secondary are the same constant and every
 * lookup by name, node or style ignores its arguments and returns an unspecified value.
 * isCustomized reports false.
 */
package shared

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

class StaticColorProvider : ColorProvider {
    // ARGB 0xFFFB4F15 packed into the upper 32 bits of the color value
    override fun primaryColor() = ColorMath.fromBits((0xFFFB4F15uL and 0xFFFFFFFFuL) shl 32)

    /**
     * Uses the same bits as primaryColor, so the two colors always match.
     */
    override fun secondaryColor() = ColorMath.fromBits((0xFFFB4F15uL and 0xFFFFFFFFuL) shl 32)

    override fun fallbackColor() = ColorMath.unspecified()

    override fun resolveColor(node: JsonNode, name: String, color: ContrastModeColor): Long = ColorMath.unspecified()

    override fun colorFor(name: String, node: JsonNode) = ColorMath.unspecified()

    override fun resolveStyle(
        name: String,
        node: JsonNode,
        color: ContrastModeColor,
    ) = ResolvedColor.unspecified()

    override fun isCustomized(): Boolean = false
}
