/*
 * Detaches the given observer from the owner's lifecycle when run. Because the pair is captured at
 * construction, the removal can be handed off as a Runnable and performed later.
 */
package o

import androidx.lifecycle.LifecycleObserver as LifecycleListener
import androidx.lifecycle.LifecycleObserver as LifecycleObserverType
import androidx.lifecycle.LifecycleOwner as FragmentLifecycleOwner
import java.lang.Runnable as DraggableCallback

class RemoveObserverAction(
    private val owner: FragmentLifecycleOwner,
    private val observer: LifecycleObserverType
) : DraggableCallback {

    override fun run() {
        owner.lifecycle.removeObserver(observer as LifecycleListener)
    }
}
