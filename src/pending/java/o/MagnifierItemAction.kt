/*
 * Applied to a ScaffoldScope, it sets the kind Distribution.string and registers an action that
 * calls perform on the captured BorderItem and returns true.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MagnifierItemAction(
    private val scheduler: ItemBorders.BorderItem
) : Lambda<Unit>(1), Function1<ScaffoldScope, Unit> {
    override fun invoke(p1: ScaffoldScope) {
        p1.applyKind(Distribution.string)
        p1.applyAction {
            scheduler.perform()
            true
        }
    }
}
