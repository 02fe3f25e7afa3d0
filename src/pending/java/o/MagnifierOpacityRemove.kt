/*
 * Unless analytics is core.current, removes the entries whose item equals analytics and then
 * notifies core.listener if one is set.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MagnifierOpacityRemove(

    val analytics: ItemBorders.BorderItem,
    val core: FocusedBoundsState<ItemBorders.BorderItem>

) :  Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        if (analytics != core.current) {
            core.entries.removeAll(MagnifierOpacityFilter(analytics))
            core.listener?.onChanged()
        }
    }
}
