/*
 * Pads a single child so that a chosen alignment line sits a given distance after the leading edge
 * and the content ends a given distance after that line. `measure` measures the child, reads the
 * line's position and converts both paddings to pixels. It then clamps them into the space the
 * constraints leave and hands the sizes and clamped paddings to `OffsetPlacementLambda`. Intrinsic
 * sizes go through `MeasuringIntrinsics` helpers, and the fold, `all` and `then` methods treat
 * this as a one-element modifier chain. Equality and hashing cover the line and both dimensions.
 */
package o

import androidx.compose.ui.layout.MeasuringIntrinsics
import kotlin.Unit

/**
 * Fill padding value from an alignment line.
 *
 * @param alignmentLine Alignment line defining the padding.
 * @param before Padding added before [alignmentLine].
 * @param after Padding added after [alignmentLine].
 */
internal class AlignmentLineOffset(
    private val alignmentLine: LayoutAlignmentLine,
    private val before: Float,
    private val after: Float,
    inspectorInfo: Function1<InspectorSupport.Info, Unit>
) : InspectableBase(inspectorInfo), ModifierElement {
    /**
     * A negative padding is rejected unless it equals the unspecified marker, which later counts
     * as zero pixels.
     */
    init {
        require(before >= 0f || Dimension.isSame(before, Dimension.unspecified())) {
            "Padding from alignment line must be a non-negative number"
        }
        require(after >= 0f || Dimension.isSame(after, Dimension.unspecified())) {
            "Padding from alignment line must be a non-negative number"
        }
    }

    override fun minIntrinsicWidth(
        alignmentLineMeasure: IntrinsicScope,
        measurable: WordSelectionAdjuster,
        i: Int
    ): Int {
        return MeasuringIntrinsics.RemoteActionCompatParcelizer(this, alignmentLineMeasure, measurable, i)
    }

    /**
     * As a single element, the operation runs exactly once, on this element with `initial`.
     */
    override fun <R> foldIn(
        initial: R,
        operation: (R, UiModifier.Element) -> R
    ): R {
        val element = this as UiModifier.Element
        return operation.invoke(initial, element)
    }

    override fun all(predicate: (UiModifier.Element) -> Boolean): Boolean {
        val element = this as UiModifier.Element
        return predicate.invoke(element)
    }

    override fun minIntrinsicHeight(
        alignmentLineMeasure: IntrinsicScope,
        measurable: WordSelectionAdjuster,
        i: Int
    ): Int {
        return MeasuringIntrinsics.AudioAttributesCompatParcelizer(this, alignmentLineMeasure, measurable, i)
    }

    override fun <R> foldOut(
        initial: R,
        operation: (UiModifier.Element, R) -> R
    ): R {
        val element = this as UiModifier.Element
        return operation.invoke(element, initial)
    }

    override fun maxIntrinsicWidth(
        alignmentLineMeasure: IntrinsicScope,
        measurable: WordSelectionAdjuster,
        i: Int
    ): Int {
        return MeasuringIntrinsics.IconCompatParcelizer(this, alignmentLineMeasure, measurable, i)
    }

    override fun maxIntrinsicHeight(
        alignmentLineMeasure: IntrinsicScope,
        measurable: WordSelectionAdjuster,
        i: Int
    ): Int {
        return MeasuringIntrinsics.write(this, alignmentLineMeasure, measurable, i)
    }

    /**
     * Combining with `Empty` returns this element unchanged; otherwise this element comes first in
     * the combination.
     */
    override fun then(other: UiModifier): UiModifier {
        val element = this as UiModifier.Element
        return if (other !== UiModifier.Empty) {
            CombinedUiModifier(element, other)
        } else {
            element
        }
    }

    override fun measure(
        box: MeasureContext,
        measurable: MeasurableItem,
        j: Long
    ): MeasureOutcome {
        val alignmentLine = this.alignmentLine
        val before = this.before
        val after = this.after
        val isHorizontal =
            alignmentLine is HorizontalLayoutLine
        // The copy of the incoming constraints `j` passed to the child depends on whether the line
        // is horizontal.
        val placeable = measurable.measure(
            if (isHorizontal) {
                ConstraintValues.copy(j, 0, 0, 0, 0, 11)
            } else {
                ConstraintValues.copy(j, 0, 0, 0, 0, 14)
            }
        )
        // `MIN_VALUE` means the child does not provide the line, so the line is taken to lie at
        // the child's leading edge (position 0).
        val linePosition = placeable.alignmentPosition(alignmentLine).let {
            val position = it
            if (position == Integer.MIN_VALUE) 0 else position
        }

        // For a horizontal line the padding runs along the height, so the child's height is set
        // against the maximum height; otherwise widths are used.
        val rawCrossAxisSize = if (isHorizontal) placeable.height else placeable.width
        val rawMainAxisSize = if (isHorizontal) ConstraintValues.maxHeight(j) else ConstraintValues.maxWidth(j)
        // An unspecified side contributes 0 px.
        val beforePadding = if (!Dimension.isSame(before, Dimension.unspecified())) box.roundToPx(before) else 0
        val afterPadding = if (!Dimension.isSame(after, Dimension.unspecified())) box.roundToPx(after) else 0

        // Clamp the paddings to the space left by the measured content
        val beforeConstrained = (beforePadding - linePosition).coerceIn(0, rawMainAxisSize - rawCrossAxisSize)
        // Example for a horizontal line: max height 100, child height 40, line at 30, before 50
        // px, after 20 px. Before becomes 50−30=20, within [0,60]. After becomes 20−(40−30)=10,
        // within [0,100−40−20=40]. The height is then max(40+20+10, minHeight).
        val afterConstrained = (afterPadding - (rawCrossAxisSize - linePosition)).coerceIn(0, rawMainAxisSize - rawCrossAxisSize - beforeConstrained)

        // Define Layout Size
        val desiredCrossAxisSize = if (isHorizontal) {
            placeable.width
        } else {
            // A vertical line grows the width by both clamped paddings, but never below the
            // minimum width; the height stays the child's.
            Math.max(placeable.width + beforeConstrained + afterConstrained, ConstraintValues.minWidth(j))
        }
        val desiredMainAxisSize = if (isHorizontal) {
            // A horizontal line grows the height the same way, floored at the minimum height.
            Math.max(placeable.height + beforeConstrained + afterConstrained, ConstraintValues.minHeight(j))
        } else {
            placeable.height
        }

        // Placement gets the raw `before` alongside the clamped paddings and the final sizes.
        return box.layout(
            desiredCrossAxisSize,
            desiredMainAxisSize,
            emptyMap(),
            OffsetPlacementLambda(alignmentLine, before, beforeConstrained, desiredCrossAxisSize, afterConstrained, placeable, desiredMainAxisSize)
        )
    }

    /**
     * Mixes the same three values that `equals` compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = alignmentLine.hashCode()
        result = 31 * result + Dimension.hash(before)
        result = 31 * result + Dimension.hash(after)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A non-`AlignmentLineOffset` is never equal; the dimensions are compared with
        // `Dimension.isSame` rather than `==`.
        val otherOffset = other as? AlignmentLineOffset ?: return false
        if (alignmentLine != otherOffset.alignmentLine) {
            return false
        }
        if (!Dimension.isSame(before, otherOffset.before)) {
            return false
        }
        if (!Dimension.isSame(after, otherOffset.after)) {
            return false
        }
        return true
    }

    override fun toString(): String =
        "AlignmentLineOffset(alignmentLine=$alignmentLine, before=${Dimension.describe(before)}, " +
            "after=${Dimension.describe(after)})"
}
