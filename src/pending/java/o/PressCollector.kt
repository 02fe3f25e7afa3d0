/*
 * Turns one detected press into interaction events. It launches a coroutine that emits the press,
 * suspends until the pointer lifts or the press is cancelled, and then launches another coroutine
 * that ends the press.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PressCollector(
    private val scope: CoroutineScope,
    private val pressed: BooleanCallback<PressInteraction.Press>,
    private val interactions: FragmentStrictMode.RemoteActionCompatParcelizer?,
) {
    suspend fun invokeSuspend(state: PressGestureScope, position: PointerPosition) {
        scope.launch {
            PressLaunchFirst(
                pressed,
                position,
                interactions,
            ).invokeSuspend()
        }
        // Wait for the pointer to go up before deciding between release and cancel.
        val released = state.tryAwaitRelease()
        // The released flag chooses Release over Cancel for the press that the earlier launch
        // stored in the shared pressed holder.
        scope.launch {
            PressLaunchSecond(
                pressed,
                released,
                interactions,
            ).invokeSuspend()
        }
    }
}
