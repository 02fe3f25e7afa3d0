/*
 * Shows a live preview from the deprecated android.hardware.Camera API on a SurfaceView and sets
 * focus, flash, torch, preview size and orientation. The view registers as its own surface
 * callback: surfaceCreated stores the holder and binds any open camera, and surfaceChanged stops
 * the preview, pushes parameters, rotates the display and restarts it. Callers open a camera with
 * openCamera and release it with releaseCamera, which onError also calls. Calling
 * choosePreviewSize before the surface changes stores the sizes that surfaceChanged then applies.
 */
package o

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.ui.unit.Density as TabCompositionLocal
import java.io.IOException

@Suppress("DEPRECATION")
class CameraPreview(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs),
    SurfaceHolder.Callback, Camera.ErrorCallback {

    /**
     * The cast throws ClassCastException unless the view is inflated with an Activity context,
     * which displayOrientation needs for the window manager.
     */
    private val activity: Activity = context as Activity

    private var surfaceHolder: SurfaceHolder? = null
    private var camera: Camera? = null
    private var previewWidth: Int? = null
    private var previewHeight: Int? = null

    /**
     * Set by releaseCamera and cleared by openCamera; it keeps stopPreview and preview binding off
     * a released camera.
     */
    private var released = false

    @JvmField
    var cameraIndex = 0
    private var flashMode = "auto"
    private var torchEnabled = false

    private var previewCallback: Camera.PreviewCallback? = null

    /**
     * Any camera error releases it, so a later openCamera is needed before the preview can run
     * again.
     */
    override fun onError(error: Int, camera: Camera?) {
        releaseCamera()
    }

    init {
        holder.addCallback(this)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        // Without a surface, or before a camera is opened, surface changes do nothing.
        if (holder.surface == null) return

        val camera = camera ?: return

        if (!released) {
            camera.stopPreview()
        }

        this.camera?.apply {
            try {
                val params = parameters
                try {
                    params.supportedFocusModes.also { modes ->
                        when {
                            // Focus preference is continuous-picture, then macro, then auto; with
                            // none supported the mode is left unchanged.
                            modes.contains("continuous-picture") -> params.focusMode =
                                "continuous-picture"
                            modes.contains("macro") -> params.focusMode = "macro"
                            modes.contains("auto") -> params.focusMode = "auto"
                        }
                    }
                } catch (e: Exception) {
                    Logger.logError("Unable to set Auto Focus", e)
                }

                try {
                    params.supportedFlashModes.also { modes ->
                        when {
                            // Torch wins over the chosen flash mode, and an unsupported flash mode
                            // is skipped rather than set.
                            torchEnabled && modes.contains("torch") ->
                                params.flashMode = "torch"
                            modes.contains(flashMode) ->
                                params.flashMode = flashMode
                        }
                    }
                } catch (e: Exception) {
                    Logger.logError("Unable to set flash mode: " + e.message)
                }

                val width = previewWidth
                val height = previewHeight

                // The sizes exist only after choosePreviewSize has run, so otherwise the camera
                // keeps its current sizes.
                if (width != null && height != null) {
                    try {
                        params.setPreviewSize(width, height)
                        params.setPictureSize(width, height)
                    } catch (e: Exception) {
                        Logger.logError("Unable to apply camera photo size", e)
                    }
                }

                // Focus, flash and size are sent in one call, and a rejected set is logged without
                // stopping the preview restart.
                setParameters(params)
            } catch (e: Exception) {
                Logger.logException("Unable to setCameraParameters.", e)
            }
        }

        try {
            camera.setDisplayOrientation(displayOrientation)
        } catch (e: Exception) {
            Logger.logError("Unable to set display orientation: $e")
        }

        setHolder(holder)
        setOneShotPreviewCallback(previewCallback)

        try {
            // If the camera field was cleared meanwhile, it is reopened at cameraIndex before the
            // preview starts.
            if (this.camera == null) openCamera(cameraIndex)
            this.camera?.startPreview()
        } catch (e: Exception) {
            Logger.logError("Unable to start camera preview!", e)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder

        camera?.apply {
            if (!released) {
                try {
                    setPreviewDisplay(holder)
                    this@CameraPreview.setOneShotPreviewCallback(previewCallback)
                } catch (e: IOException) {
                    Logger.logException("Unable to start display", e)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resolveSize(this.suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(this.suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    /**
     * Example: a back camera mounted at 90 with the display rotated 90 gives (90 - 90 + 360) % 360
     * = 0; a front camera at 270 with no rotation gives (360 - 270) % 360 = 90.
     */
    private val displayOrientation: Int
        get() {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraIndex, info)
            val rotation = activity.windowManager.defaultDisplay.rotation
            var degrees = 0
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }

            return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                (360 - (info.orientation + degrees) % 360) % 360
            } else {
                (info.orientation - degrees + 360) % 360
            }
        }

    @Throws(Exception::class)
    fun openCamera(index: Int): Camera {
        // Camera.open may throw as well as return null; both end the call with an exception and
        // leave the field unchanged.
        val camera = Camera.open(index) ?: throw Exception("Camera not open")
        this.camera = camera
        // This per-frame callback is registered on every open, apart from the one-shot callback
        // set later.
        camera.setPreviewCallback(previewCallback)
        camera.setErrorCallback(this)
        // If the surface already exists, the new camera is bound to it at once instead of waiting
        // for a surface callback.
        surfaceHolder?.let { holder ->
            camera.setPreviewDisplay(holder)
        }
        released = false
        return camera
    }

    fun releaseCamera() {
        val camera = camera ?: return
        // The frame callback is cleared before release so no frame arrives on a released camera.
        camera.setPreviewCallback(null)
        camera.release()
        this.camera = null
        released = true
    }

    fun setFlashMode(mode: String?) {
        // Values other than auto, on and off, and null, leave the current flash mode as it was.
        when (mode) {
            null -> return
            "auto" -> flashMode = "auto"
            "on" -> flashMode = "on"
            "off" -> flashMode = "off"
        }
    }

    fun setPreviewCallback(callback: Camera.PreviewCallback?) {
        previewCallback = callback
    }

    /**
     * With no camera, or a released one, the callback is not stored or registered at all.
     */
    fun setOneShotPreviewCallback(callback: Camera.PreviewCallback?) {
        camera?.apply {
            if (!released) {
                previewCallback = callback
                setOneShotPreviewCallback(callback)
            }
        }
    }

    /**
     * Only "on" changes state; any other value leaves torchEnabled as it is.
     */
    fun setTorchMode(mode: String?) {
        when (mode) {
            null -> return
            "on" -> torchEnabled = true
        }
    }

    fun setCameraIndex(index: Int) {
        cameraIndex = index
    }

    fun choosePreviewSize(reqWidth: Int, reqHeight: Int): Camera.Size? {
        val camera = camera ?: return null
        var width = reqWidth
        var height = reqHeight

        // Zero in either dimension returns null before the camera is queried.
        if (width == 0 || height == 0) return null

        try {
            val supportedSizes = camera
                    .parameters
                    .supportedPreviewSizes

            // Walks the sizes while they still cover the request and keeps the last one that is
            // also a picture size; falls back to the first preview size.
            var size: Camera.Size? = supportedSizes?.asSequence()
                ?.takeWhile { it.width >= width && it.height >= height }
                ?.filter { size ->
                    camera
                        .parameters
                        .supportedPictureSizes.any {
                            size.width == it.width && size.height == it.height
                        }
                }
                ?.lastOrNull() ?: supportedSizes?.get(0)

            if (size == null) throw IOException("Unable to get supported sizes from camera")
            val displayOrientation = displayOrientation
            if (displayOrientation == 90 || displayOrientation == 270) {
                // Example: camera size 1920x1080 and a requested width of 1080 at 90 degrees gives
                // height 1920 * 1080 / 1080 = 1920; at 0 degrees a height of 720 gives width 1920
                // * 720 / 1080 = 1280.
                height = (size.width * width.toDouble() / size.height).toInt()
            } else {
                width = (size.width * height.toDouble() / size.height).toInt()
            }

            // The camera's own size is stored for surfaceChanged, and only after that is the
            // returned object overwritten with the view dimensions.
            previewWidth = size.width
            previewHeight = size.height

            size.width = width
            size.height = height

            return size
        } catch (e: Exception) {
            Logger.logError("Unable to apply camera preview size", e)
        }

        return null
    }

    /**
     * The holder is stored even with no camera, so a later openCamera can bind to it.
     */
    fun setHolder(holder: SurfaceHolder?) {
        surfaceHolder = holder
        camera?.apply {
            try {
                setPreviewDisplay(holder)
            } catch (e: Exception) {
                Logger.logWarning("Unable to bind camera to holder")
            }
        }
    }

    interface FloatOp {
        fun compute(transition: TabCompositionLocal, field: Float, key: Float): Float
    }
}
