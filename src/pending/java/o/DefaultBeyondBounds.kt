/*
 * Chains a BeyondBoundsElement onto the listener: forward keeps the given direction with false,
 * and backward uses ScrollDirection.defaultScroll with true.
 */
package o

internal object DefaultBeyondBounds : BeyondBoundsStrategy {
    override fun SpinnerStateChangeListener.forward(scrollDirection: ScrollDirection) = then(
        BeyondBoundsElement(scrollDirection, false, inspectableProperties {
        }
    ))
    override fun SpinnerStateChangeListener.backward() = then(
        BeyondBoundsElement(ScrollDirection.defaultScroll, true, inspectableProperties {
        }
    ))
}
