/*
 * Declares a scope for adding a keyed range of list items, and a future resolver that hands its
 * completer to CameraX.read along with the held camera.
 */
package app

import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter

interface ItemListScope {
    fun items(
        numOfKeys: Int,
        readFromIndex: (Int) -> Any?,
        name: (Int) -> Any? = { null },
        content: (LazyItemScope, Int, ComposeDragState, Int) -> Unit
    )

    class CameraCallback<T>(@JvmField val camera: CameraX) : CallbackToFutureAdapter.Resolver<T> {
        @Throws(Exception::class)
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<T>): Any? {
            return CameraX.read(camera, completer)
        }
    }
}
