package o

import kotlinx.coroutines.flow.FlowCollector

// Keeps the started events that have not been stopped yet and reports whether any remain
internal class CameraEventCollector(
    private val list: MutableList<ActiveStateEvent.Start>,
    private val callback: BooleanCallback<Boolean>
) : FlowCollector<StateEvent> {
    override suspend fun emit(value: StateEvent) {
        val r = value as? ActiveStateEvent.Start
        if (r != null) {
            list.add(r)
        } else if (value is ActiveStateEvent.Stop) {
            // Removes one equal entry; a Stop with no recorded Start leaves the list unchanged.
            list.remove(value.start);
        }
        // Fires on every event, even when the result is unchanged.
        callback.update(list.isNotEmpty())
    }
}
