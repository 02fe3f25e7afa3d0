/*
 * Runs one measure pass on behalf of an owner it registers with when created. Under the registry
 * lock, it either lays out the old children or clears them. It then writes the generation,
 * placement, bounds, padding and result into the owner.
 */
package o

import java.util.HashSet

internal class PaddingValuesMeasurer(
    alignment: Int,
    layoutWrapper: RowMeasurePolicy,
    beforeBlock: ((Any) -> Unit)?,
    afterBlock: ((Any) -> Unit)?,
    private val owner: MeasureOwner
) : MeasureOwner(alignment, layoutWrapper, beforeBlock, afterBlock) {

    /**
     * Set once owner.unregister has run, so the early-return, normal and remeasure paths never
     * unregister twice.
     */
    private var isDone = false

    init {
        owner.register(this)
    }

    /**
     * Returns Ready for a detached owner, the layout result when it is not Pending, and otherwise
     * Pending after updating the owner.
     */
    override fun computeResult(): MeasureResult {
        // The owner can no longer take this pass's results.
        if (owner.isAttached() || owner.isRemoved()) {
            return MeasureResult.Ready(this)
        }
        val oldChildren = takeChildren()
        val generation = count()
        // A null context only matters when layoutPass is skipped, which happens for null or empty
        // children.
        val context = if (oldChildren != null) MeasureRegistry.merge(owner, this, owner.scope) else null
        synchronized(MeasureRegistry.lock()) {
            MeasureRegistry.unlink(this)
            if (oldChildren != null && oldChildren.isNotEmpty()) {
                val result = layoutPass(owner.count(), context, owner.scope)
                // A non-Pending result ends the pass here.
                if (result != MeasureResult.Pending) {
                    finishPass()
                    if (!isDone) {
                        isDone = true
                        owner.unregister(this)
                    }
                    return result
                }
                // Hand this pass's children over to the owner.
                val children = owner.takeChildren() ?: HashSet<SizeConstraint>().also {
                    owner.addChildren(it)
                }
                children.addAll(oldChildren)
            } else {
                // Reentrant on the same monitor, so nesting does not block.
                synchronized(MeasureRegistry.lock()) { clearChildren(); finishMeasure() }
            }
            // Releases only when the owner lags. For example, an owner at 3 with generation 5 is
            // released, while an owner at 5 is kept.
            if (owner.count() < generation) owner.release()
            val childConstraint = owner.scope.measure(generation)
            owner.applyPlacement(childConstraint.place(padding))
            owner.updateCount(generation)
            owner.updateBounds(computeBounds())
            owner.recordPadding(padding)
            buildResult().also { owner.storeResult(it) }
        }.also {
            // The early return skips this also, which is why that branch calls finishPass itself.
            finishPass()
        }
        if (!isDone) {
            isDone = true
            owner.unregister(this)
        }

        return MeasureResult.Pending
    }
    override fun remeasure() {
        // A removed measurer neither remeasures nor unregisters.
        if (!isRemoved()) {
            super.remeasure()
            if (!isDone) {
                isDone = true
                owner.unregister(this)
            }
        }
    }
}
