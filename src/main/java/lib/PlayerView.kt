package lib

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import o.PlayerController

/**
 * Shows the video of a player controller on a surface, with the expand (full-screen) button in a
 * corner while controls are shown.
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val surface = SurfaceView(context)
    private var boundController: PlayerController? = null

    val ivExpand: ImageView? = ImageView(context).apply {
        contentDescription = "Expand"
        setBackgroundColor(0x80FFFFFF.toInt())
    }

    val controller: PlayerController?
        get() = boundController

    init {
        addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(ivExpand, LayoutParams(48, 48, Gravity.BOTTOM or Gravity.END))
    }

    /** Shows the controller's video here, or nothing for null. */
    fun setController(controller: PlayerController?) {
        boundController?.player?.clearVideoSurfaceView(surface)
        boundController = controller
        controller?.player?.setVideoSurfaceView(surface)
    }

    fun setShowControls(show: Boolean) {
        ivExpand?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Called when the expand button is tapped; null removes it. */
    fun setListener(listener: OnClickListener?) {
        ivExpand?.setOnClickListener(listener)
    }
}
