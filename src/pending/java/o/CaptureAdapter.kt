/*
 * Declares float timing queries that take nanosecond times, and nests a resolver that passes
 * future completers to a capture session.
 */
package o

import androidx.camera.camera2.internal.CaptureSession
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef

interface CaptureAdapter : FiniteSpec<Float> {

    class CaptureResolver
        : CallbackToFutureAdapter.Resolver<Void>, zzef {

        @JvmField
        var session : CaptureSession? = null

        constructor(session : CaptureSession?)
        {
            this.session = session
        }

        // Leaves session null, so it must be assigned before attachCompleter runs, because that
        // call dereferences it with !!.
        internal constructor()

        override fun attachCompleter(completer : CallbackToFutureAdapter.Completer<Void>) :Any?
        {
            return session!!.read( completer )
        }
    }

    fun velocityAtNanos(times: Long, start: Float, end: Float, duration: Float): Float

    fun valueAtNanos(times: Long, start: Float, end: Float, duration: Float): Float

    fun durationNanos (start: Float, end: Float, duration: Float): Long

    fun endVelocity (start:Float, end : Float, duration : Float) : Float
}
