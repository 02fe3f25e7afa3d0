/*
 * Acts as a single modifier part that forwards locals updates to its ModifierChain. Both folds
 * apply the operation once, to itself. matchesAll tests only itself. combine returns itself for
 * UiModifier.EMPTY and otherwise wraps both in BeyondBoundsModifierInspector.
 */
package app

class ModifierDelegate(
    private val delegate: ModifierChain
) : LocalsConsumer {

    override fun <R> foldForward(initial: R, operation: (R, UiModifier.Part) -> R): R =
        operation(initial, this)

    override fun matchesAll(predicate: (UiModifier.Part) -> Boolean): Boolean =
        predicate(this)

    override fun <R> foldBackward(initial: R, operation: (UiModifier.Part, R) -> R): R =
        operation(this, initial)

    override fun combine(other: UiModifier): UiModifier =
        if (other !== UiModifier.EMPTY) {
            BeyondBoundsModifierInspector(this, other)
        } else {
            this
        }

    override fun onLocalsUpdated(appliedLocals: LocalsScope) {
        delegate.onLocalsUpdated(appliedLocals)
    }
}
