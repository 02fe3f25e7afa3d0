/*
 * Listens for capture results and completes the completer held in a shared TorchState once the
 * result whose request tag matches it arrives. The companion adds an aspectRatio modifier helper.
 */
package o

import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import o.CameraControlImpl.CaptureResultListener
import o.CameraInterop.MediaItem.TorchState

class ControlCaptureResultListener : CaptureResultListener {

    /**
     * Must be set, through the second constructor or directly, before onCaptureResult runs, or
     * reading it throws.
     */
    lateinit var state: TorchState

    constructor() {
    }

    constructor(cameraCaptureResultChangeListener: TorchState) : this() {
        this.state = cameraCaptureResultChangeListener
    }

    override fun onCaptureResult(captureResult: TotalCaptureResult): Boolean {
        var resolved: CallbackToFutureAdapter.Completer<Void>? = null
        val completer = state.completer
        val tag = (captureResult.request.tag as? TagBundle)?.getTag("Camera2CameraControl")
        // Only the request tagged with the pending completer's hash resolves it
        if (completer != null && tag != null && tag == completer.hashCode()) {
            // The field is cleared before completing, so a later result with the same tag finds no
            // completer and does not complete it twice.
            state.completer = null
            resolved = completer
        }
        resolved?.set(null)
        // Returns false for every result, matched or not.
        return false
    }

    companion object {
        @JvmStatic
        fun Modifier.aspectRatio(ratio: Float): Modifier {
            return this.then(
                AspectRatioModifier(
                    aspectRatio = ratio,
                    matchHeightConstraintsFirst = false,
                    inspectorInfo = if (DebugFlags.isDebugInspectorInfoEnabled) {
                        {
                            properties.properties.add(ValueElement("ratio", ratio))
                            properties.properties.add(ValueElement("matchHeightConstraintsFirst", false))
                        }
                    } else DebugFlags.noInspectorInfo
                )
            )
        }
    }

}
