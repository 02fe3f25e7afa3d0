/*
 * A layout modifier that offsets its content by x and y in dp without changing the content's size.
 * measure passes the constraints straight to the child, reports the child's size as its own, and
 * moves the child only when placing it. Each instance is a single modifier element, so fold, any
 * and then treat it as one link in a modifier chain. The intrinsic size queries are handed to
 * shared helpers with this modifier as an argument.
 */
package o

import androidx.compose.ui.layout.MeasuringIntrinsics

class OffsetModifier private constructor(
    val x: Float,
    val y: Float,
    rtlAware: Boolean,
    inspectorInfo: Function1<in Inspector.InspectorInfo, Unit>
) : InspectorBase(inspectorInfo), LayoutModifier {
    // Always true; the constructor's flag is not read.
    val rtlAware: Boolean = true

    /**
     * Public entry point; it passes true for the constructor flag, which the rtlAware field does
     * not read.
     */
    constructor(x: Float, y: Float, inspectorInfo: Function1<in Inspector.InspectorInfo, Unit>) : this(x, y, true, inspectorInfo)

    override fun measure(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        // The constraints are not changed, so the offset affects placement only and never the
        // measured size.
        val placeable = measurable.measure(constraints)
        return measureScope.layout(
            placeable.width,
            placeable.height,
            emptyMap()
        ) { placementScope: Placeable.PlacementScope ->
            if (rtlAware) {
                // Converts dp to whole pixels with the scope's density; for example, x = 4 dp at
                // density 2 becomes 8 px. placeRelative mirrors the horizontal offset in
                // right-to-left layouts.
                Placeable.PlacementScope.placeRelative(
                    placementScope,
                    placeable,
                    measureScope.roundToPx(x),
                    measureScope.roundToPx(y),
                    null
                )
            } else {
                Placeable.PlacementScope.place(
                    placeable,
                    measureScope.roundToPx(x),
                    measureScope.roundToPx(y),
                    null
                )
            }
            Unit
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val offsetModifier = other as? OffsetModifier ?: return false
        // Equal when both offsets match as dp values and rtlAware is the same; the inspector info
        // is not compared.
        return Dp.areEqual(x, offsetModifier.x)
                && Dp.areEqual(y, offsetModifier.y)
                && rtlAware == offsetModifier.rtlAware
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals uses, with multiplier 31.
        val hashCode = (Dp.hashCodeOf(x) * 31 + Dp.hashCodeOf(y)) * 31 + rtlAware.hashCode()
        return hashCode
    }

    override fun toString(): String {
        return "OffsetModifier(x=" + Dp.toStringOf(x) + "" + Dp.toStringOf(y) + ", rtlAware=" + rtlAware + ')'
    }

    /**
     * As a single element, folding applies the operation once to this modifier.
     */
    override fun <R> foldIn(initial: R, operation: Function2<R, Modifier.Element, R>): R {
        return operation.invoke(initial, this)
    }

    override fun <R> foldOut(initial: R, operation: Function2<Modifier.Element, R, R>): R {
        return operation.invoke(this, initial)
    }

    override fun then(other: Modifier): Modifier {
        // Chaining with the empty Modifier companion returns this unchanged; any other modifier is
        // combined after this one.
        return if (other !== Modifier.Companion) CombinedModifier(this, other) else this
    }

    override fun any(predicate: Function1<Modifier.Element, Boolean>): Boolean {
        // Only this element is tested, since it has no inner elements.
        return predicate.invoke(this)
    }

    override fun maxIntrinsicWidth(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        intrinsicMeasurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        // Intrinsic measurements are delegated to shared helpers with this modifier, the scope,
        // the measurable and the given height or width.
        return MeasuringIntrinsics.RemoteActionCompatParcelizer(this, intrinsicMeasureScope, intrinsicMeasurable, height)
    }

    override fun maxIntrinsicHeight(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        intrinsicMeasurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        return MeasuringIntrinsics.AudioAttributesCompatParcelizer(this, intrinsicMeasureScope, intrinsicMeasurable, width)
    }

    override fun minIntrinsicHeight(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        intrinsicMeasurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        return MeasuringIntrinsics.IconCompatParcelizer(this, intrinsicMeasureScope, intrinsicMeasurable, width)
    }

    override fun minIntrinsicWidth(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        intrinsicMeasurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        return MeasuringIntrinsics.write(this, intrinsicMeasureScope, intrinsicMeasurable, height)
    }
}
