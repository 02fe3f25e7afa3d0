/*
 * Collects the event flow from parcelizer.write() through a CameraEventCollector that reports to
 * the callback.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope

class CaptureStateCollector(
    private val parcelizer: FragmentStrictMode.RemoteActionCompatParcelizer,
    private val callback: BooleanCallback<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fresh per invocation, so each collection starts with no active events.
        val list: MutableList<ActiveStateEvent.Start> = ArrayList()
        val collector = CameraEventCollector(list, callback)
        parcelizer.write()
            .collect(collector)
    }
}
