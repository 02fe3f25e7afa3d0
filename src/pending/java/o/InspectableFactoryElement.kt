/*
 * Acts as a single element of the LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2 chain
 * type: its folding and testing methods apply the given operation or predicate to this element
 * alone, and write joins it with another element.
 */
package o

import o.`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$$inlined$debugInspectorInfo$1`
import o.`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`

open class InspectableFactoryElement(
    inspectorInfo: SampledCurve.Inspector.() -> Unit,
    @JvmField val factory: (`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`, ComposeDragState, Int) -> `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`
) : InspectorInfoHolder(inspectorInfo), `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.read {
    /**
     * Applies operation once, accumulator first; e.g. initial 0 with (acc, e) -> acc + 1 gives 1.
     */
    final override fun <R> AudioAttributesCompatParcelizer(
        initial: R,
        operation: (R, `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.read) -> R
    ): R =
        operation(initial, this)

    final override fun IconCompatParcelizer(
        predicate: (`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.read) -> Boolean
    ): Boolean = predicate(this)

    /**
     * Also a single application, but element first and accumulator second.
     */
    final override fun <R> RemoteActionCompatParcelizer(
        initial: R,
        operation: (`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.read, R) -> R
    ): R =
        operation(this, initial)

    /**
     * Joining with the type's own object instance returns this unchanged; otherwise a combined
     * instance holds this, then other.
     */
    final override fun write(
        other: `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`
    ): `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2` =
        if (other === `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`) this
        else `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$$inlined$debugInspectorInfo$1`(this, other)
}
