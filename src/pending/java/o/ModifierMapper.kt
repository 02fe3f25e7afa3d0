package o

import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter

interface ModifierMapper {
    fun mapForward(modifier: Modifier, amount: Float): Modifier
    fun mapBackward(modifier: Modifier, amount: Float): Modifier

    /**
     * Hands the captured CameraX instance and its future callback back to CameraX when run.
     */
    class Runner(
        val camera: CameraX,
        val completer: CallbackToFutureAdapter.write<Any?>
    ) : Runnable {
        override fun run() {
            // Passes the captured camera and completer unchanged on whichever thread runs this
            // Runnable.
            CameraX.IconCompatParcelizer(camera, completer)
        }
    }
}
