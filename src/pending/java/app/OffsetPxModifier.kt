/*
 * Layout modifier that measures its child with unchanged constraints and reports the child's size
 * as its own. It places the child shifted by an offset that is computed from the current Density
 * at placement time. Because rtlAware is true, the horizontal shift is mirrored in right-to-left
 * layouts.
 */
package app

class OffsetPxModifier(
    val offsetProvider: Density.() -> Offset,
    inspectorInfo: InspectorInfo.() -> Unit
) : LayoutModifier, InspectableModifier(inspectorInfo) {
    val rtlAware = true
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            // The offset is computed inside the placement block, with the measure scope as the
            // Density receiver, so it never changes the measured size.
            val offset = this@measure.offsetProvider()
            if (rtlAware) {
                placeable.placeRelativeWithLayer(offset.x, offset.y)
            } else {
                placeable.placeWithLayer(offset.x, offset.y)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? OffsetPxModifier ?: return false
        return offsetProvider == otherModifier.offsetProvider && rtlAware == otherModifier.rtlAware
    }

    override fun hashCode(): Int {
        var result = offsetProvider.hashCode()
        result = 31 * result + rtlAware.hashCode()
        return result
    }

    override fun toString(): String {
        return "OffsetPxModifier(offset=$offsetProvider, " +
                "rtlAware=$rtlAware)"
    }
}
