package o

class RemoveObserverAction(
    private val owner: FragmentLifecycleOwner,
    private val observer: LifecycleObserverType
) : DraggableCallback {

    override fun run() {
        owner.lifecycle.removeObserver(observer as LifecycleListener)
    }
}
