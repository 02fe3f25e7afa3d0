/*
 * Supplies a fresh PlayerState with every default value each time it is invoked.
 */
package o

import kotlin.jvm.functions.Function0

object InitialStateProvider : Function0<PlayerState> {
    override fun invoke(): PlayerState = PlayerState()
}
