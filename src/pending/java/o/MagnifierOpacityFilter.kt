/*
 * A predicate that is true when a FocusableParent's item equals the captured BorderItem under ==.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

 class MagnifierOpacityFilter(

    private val scheduler: ItemBorders.BorderItem

) : Lambda<Boolean>(1), Function1<FocusableParent, Boolean> {
    override fun invoke(p1: FocusableParent) =  p1.item == scheduler
}
