/*
 * A zero-argument function that builds a new MagnifierState from byte 0 on each call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object MagnifierFactory : Lambda<MagnifierState>(0), Function0<MagnifierState> {

    override fun invoke() = MagnifierState(0.toByte())
}
