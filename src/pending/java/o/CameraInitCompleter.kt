/*
 * Hands CameraX initialization to the camera's executor and also offers a composable that
 * remembers a saved LayoutStateHolder. attachCompleter does not complete the future itself. It
 * passes the completer, context, executor and an elapsedRealtime start stamp to an
 * InitializationRunnable.
 */
package o

import android.content.Context
import android.os.SystemClock
import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

public class CameraInitCompleter(
    @JvmField public val camera: CameraX,
    @JvmField public val context: Context
) : CallbackToFutureAdapter.Resolver<Void> {
    public companion object {
        @JvmStatic
        public fun create(composer: ComposeDragState): LayoutStateHolder {
            composer.startReplaceableGroup(1470655220)
            // Uses the holder's saver and a factory that builds LayoutStateHolder(0, 0).
            val state = StateSaving.rememberSaved(
                arrayOf<Any>(),
                LayoutStateHolder.saver(),
                null,
                { LayoutStateHolder(0, 0) },
                composer,
                4
            ) as LayoutStateHolder
            composer.endReplaceableGroup()
            return state
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        val executor: Executor = camera.AudioAttributesCompatParcelizer
        val elapsedRealtime = SystemClock.elapsedRealtime()
        executor.execute(
            InitializationRunnable(camera, context, executor, completer, elapsedRealtime)
        )

        // The returned string serves only as a debug label for the future.
        return "CameraX initInternal"
    }
}
