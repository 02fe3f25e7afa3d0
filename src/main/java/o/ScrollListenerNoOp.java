/*
 * Implements SlopListener by calling SlopTracker.update() on every slop change, ignoring the value
 * passed.
 */
package o;

public final class ScrollListenerNoOp implements SlopListener {
    @Override // o.SlopListener
    public final void onSlopChanged(TouchSlop touchSlop) {
        SlopTracker.update();
    }
}
