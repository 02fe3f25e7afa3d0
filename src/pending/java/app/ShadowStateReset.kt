/*
 * Zeroes both offsets of a ShadowSaverState and leaves its other fields unchanged.
 */
package app

import kotlin.jvm.functions.Function1

object ShadowStateReset : Function1<ShadowSaverState, Unit>
{
    override fun invoke(state: ShadowSaverState)
    {
        state.offsetX = 0
        state.offsetY = 0
    }
}
