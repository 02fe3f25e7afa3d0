/*
 * Wraps a callback as a single-element BeyondBoundsContext: foldIn, foldOut and any apply only to
 * itself, and then chains it with another context unless that context is Empty. On consumption it
 * reads PinnableLocals.parentKey() through the scope and passes the value to the callback.
 */
package o

internal class ElementWrapper(private val onPinnableParentAvailable: (EventContext) -> Unit) :
    LocalConsumer {

    override fun <R> foldIn(initial: R, operation: (R, BeyondBoundsContext.Element) -> R): R {
        return operation(initial, this)
    }

    override fun any(predicate: (BeyondBoundsContext.Element) -> Boolean): Boolean {
        return predicate(this)
    }

    override fun <R> foldOut(initial: R, operation: (BeyondBoundsContext.Element, R) -> R): R {
        return operation(this, initial)
    }

    override fun then(other: BeyondBoundsContext): BeyondBoundsContext {
        return if (other === BeyondBoundsContext.Empty) this else CombinedBeyondBoundsContext(
            this,
            other
        )
    }

    override fun onConsume(scope: ButtonScope) {
        onPinnableParentAvailable(scope.transform(PinnableLocals.parentKey()))
    }

    /**
     * Two wrappers are equal when their callbacks are equal, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        return other is ElementWrapper && other.onPinnableParentAvailable == onPinnableParentAvailable
    }

    override fun hashCode(): Int {
        return onPinnableParentAvailable.hashCode()
    }
}
