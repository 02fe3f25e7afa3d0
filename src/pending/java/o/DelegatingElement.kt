/*
 * Makes an element act as a one-item chain. Folding in either direction applies the operation once
 * to the element itself, any tests only the element, and then joins it to another value. Intrinsic
 * size queries go straight to the measurable, so sizes come back unchanged.
 */
package o

abstract class DelegatingElement : ModifierElement {
    final override fun <R> foldIn(initial: R, operation: (R, SeekableValue.Element) -> R): R
        = operation(initial, (this as ModifierElement) as SeekableValue.Element)

    final override fun any(predicate: (SeekableValue.Element) -> Boolean): Boolean {
        return predicate((this as ModifierElement) as SeekableValue.Element)
    }

    final override fun <R> foldOut(initial: R, operation: (SeekableValue.Element, R) -> R): R
        = operation((this as ModifierElement) as SeekableValue.Element, initial)

    // Combines this element with the other value unless the other value is the empty one.
    final override fun then(other: SeekableValue): SeekableValue {
        // The casts only view the same object under the element and value types; they create no
        // new object.
        val self = ((this as ModifierElement) as SeekableValue.Element) as SeekableValue
        // This is an identity comparison. Only the Empty object itself returns self unwrapped;
        // every other value gets a CombinedValue with this element first.
        return if (other !== SeekableValue.Empty) CombinedValue(self, other) else self
    }

    final override fun minIntrinsicWidth(scope: IntrinsicScope, measurable: IntrinsicMeasurable, height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    final override fun maxIntrinsicWidth(scope: IntrinsicScope, measurable: IntrinsicMeasurable, height: Int): Int {
        return measurable.maxIntrinsicWidth(height)
    }

    final override fun minIntrinsicHeight(scope: IntrinsicScope, measurable: IntrinsicMeasurable, width: Int): Int {
        return measurable.minIntrinsicHeight(width)
    }

    final override fun maxIntrinsicHeight(scope: IntrinsicScope, measurable: IntrinsicMeasurable, width: Int): Int
        = measurable.maxIntrinsicHeight(width)
}
