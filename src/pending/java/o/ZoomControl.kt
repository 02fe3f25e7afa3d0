package o

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A zoom implementation that controls the camera's zoom ratio through the crop region.
 *
 * The crop region is a rectangle of the active array size divided by the zoom ratio,
 * centred on the sensor, and is assigned to the capture requests.
 */
class ZoomControl : ZoomController.ZoomImpl {
    private var cameraCharacteristics: CharacteristicsProvider? = null

    /** Current cropping region  */
    private var activeArrayRect: Rect? = null

    /** Crop region waiting to show up in a capture result */
    private var cropRegion: Rect? = null
    private var zoomCompleter: CallbackToFutureAdapter.Completer<Void>? = null

    /**
     * ZoomControl constructor
     *
     * @param cameraCharacteristics the CameraCharacteristics for the underlying camera.
     */
    constructor(cameraCharacteristics: CharacteristicsProvider) {
        this.cameraCharacteristics = cameraCharacteristics
    }

    constructor()

    override fun addRequestOption(builder: CaptureRequestConfig.Builder) {
        val capturedRect = activeArrayRect
        if (capturedRect != null) {
            builder.options.insertOption(
                CaptureRequestConfig.createOption(CaptureRequest.SCALER_CROP_REGION),
                capturedRect)
        }
    }

    /**
     * Falls back to the full active array while no zoom is set; with the no-argument constructor
     * there are no characteristics, so this throws.
     */
    override fun getCropSensorRegion(): Rect =
        activeArrayRect ?: cameraCharacteristics!!.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)!!

    /** The maximum zoom ratio allowed for this camera   */
    override fun getMaxZoom(): Float {
        // A missing or below-1 maximum is reported as 1, so the range is never narrower than
        // getMinZoom.
        val maxDigitalZoom = cameraCharacteristics!!.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
        if (maxDigitalZoom == null) {
            return 1f
        } else if (maxDigitalZoom < 1f) {
            return 1f
        }
        return maxDigitalZoom
    }

    /**
     * Update the crop region for this ZoomControl
     *
     * Calling this function will cancel any previous pending zoom operation
     */
    override fun setZoomRatio(f: Float, write: CallbackToFutureAdapter.Completer<Void>) {
        val sensorRect = cameraCharacteristics!!.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)!!
        // Worked example: a 4000x3000 active array at f = 2 gives a 2000x1500 crop at left 1000,
        // top 750, i.e. Rect(1000, 750, 3000, 2250). f is divided into the sensor size, so it must
        // be non-zero.
        val cropWidth = sensorRect.width() / f
        val cropHeight = sensorRect.height() / f
        val cropLeft = (sensorRect.width() - cropWidth) / 2
        val cropTop = (sensorRect.height() - cropHeight) / 2
        // Edges are truncated to whole pixels after the float maths.
        activeArrayRect = Rect(
            cropLeft.toInt(),
            cropTop.toInt(),
            (cropLeft + cropWidth).toInt(),
            (cropTop + cropHeight).toInt()
        )

        // To ignore the previous setZoom request when there is a new coming one
        if (zoomCompleter != null) {
            // The older future fails before its completer is replaced below, so no caller waits
            // forever.
            zoomCompleter!!.setException(
                CameraControl.OperationCanceledException("There is a new zoomRatio being set")
            )
        }
        // The same rect is kept for matching. Rect equality compares coordinates, so a result
        // built from a copy still matches.
        cropRegion = activeArrayRect
        zoomCompleter = write
    }

    /** The minimum zoom ratio, always 1 */
    override fun getMinZoom(): Float {
        return 1f
    }

    /**
     * Clears the crop region and cancels a pending zoom operation, as the camera is not active.
     */
    override fun resetZoom() {
        // Clearing activeArrayRect stops addRequestOption from adding a crop region, and
        // getCropSensorRegion falls back to the full array.
        cropRegion = null
        activeArrayRect = null
        if (zoomCompleter != null) {
            zoomCompleter!!.setException(CameraControl.OperationCanceledException("Camera is not active."))
            zoomCompleter = null
        }
    }

    /** Completes the pending zoom once a capture request uses the requested crop region. */
    override fun onCaptureResult(result: TotalCaptureResult) {
        // No zoom is pending, so results are ignored.
        if (zoomCompleter == null) {
            return
        }
        val captureRequest = result.request
        val cropRegion: Rect? = captureRequest?.get(CaptureRequest.SCALER_CROP_REGION)
        // Results from requests made before the newest setZoomRatio carry another rect and must
        // not complete the newer future.
        if (cropRegion == null || this.cropRegion != cropRegion) {
            return
        }
        // Cleared after completing, so later results with the same rect do not complete it twice.
        zoomCompleter!!.set(null)
        zoomCompleter = null
        this.cropRegion = null
    }

    companion object {
        /** Remembers a repeating animation from [first] to [second] that runs within [start]. */
        @JvmStatic
        fun <T, V : AnimVector> animateValue(start: RepeatingTransition,
                                             first: T,
                                             second: T,
                                             operation: ValueConverter<T, V>,
                                             lastOnly: AnimSpec<T>,
                                             valueMap: ComposeContext): ValueState<T> {
            valueMap.startGroup(1847699412)
            valueMap.startGroup(-3687241)
            var remembered = valueMap.rememberedValue()
            // The state is created once per slot and reused on recomposition. lastOnly must be a
            // RepeatableSpec, or the cast throws.
            if (remembered === ComposeContext.empty) {
                remembered = start.AnimationState(first, second, operation, lastOnly as RepeatableSpec<T>)
                valueMap.updateRememberedValue(remembered)
            }
            valueMap.endGroup()
            val state = remembered as RepeatingTransition.AnimationState<T, V>
            Effects.sideEffect({
                // The animation restarts only when an endpoint changed; equal endpoints leave the
                // running animation alone.
                if (first != state.initialValue || second != state.targetValue) {
                    val spec = lastOnly as RepeatableSpec<T>
                    state.initialValue = first
                    state.targetValue = second
                    state.animationSpec = spec
                    state.animation = TargetAnimation(spec, state.typeConverter, first, second)
                    RepeatingTransition.setFlag(state.refreshNeeded, true)
                    state.isFinished = false
                    state.startOnNextFrame = true
                }
            }, valueMap)
            // The state joins start's animations while in composition; the returned callback
            // removes it on dispose.
            Effects.disposableEffect(state, { _: EffectScope ->
                start.animations.add(state)
                start.isRunning.setValue(true)
                ZoomResetCallback(start, state)
            }, valueMap)
            valueMap.endGroup()
            return state
        }

        /** Remembers a repeating float animation from 0 to [second] that runs within [start]. */
        @JvmStatic
        fun animateFloat(start: RepeatingTransition,
                         second: Float,
                         lastOnly: AnimSpec<Float>,
                         valueMap: ComposeContext): ValueState<Float> {
            valueMap.startGroup(1399864148)
            // The float animation always starts from 0.
            val state = animateValue(start, 0.0f, second,
                VectorConverters.floatConverter(Float.Companion), lastOnly, valueMap)
            valueMap.endGroup()
            return state
        }
    }
}
