/*
 * A two-argument callback that holds drawMagnifier's arguments and calls drawMagnifier again with
 * them and the composer it receives.
 */
package o

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class MagnifierLambda6(
    val let: Boolean,
    val ifAbsent: Int,
    val equal: Function2<Composer?, Int, Unit?>,
    val state: Function3<InputAccessor?, Composer?, Int, Unit?>,
    val consume: Function2<Composer?, Int, Unit?>,
    val extra: Function2<Composer?, Int, Unit?>,
    val drop: Function2<Composer?, Int, Unit?>,
    val repeat: Int
) : Lambda<Unit?>(2), Function2<Composer?, Int, Unit?> {
    /**
     * repeat is passed with bit 0 forced on, so 4 becomes 5 and 5 stays 5.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Re-runs the body with the captured flags; the incoming int is not used.
        MagnifierBody.drawMagnifier(let, ifAbsent, equal, state, consume, extra, drop, p0, repeat or 1)
    }
}
