package lib

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import o.PlayerControlsView

/**
 * The player view that the layouts and bindings name: the app's player controls view
 * (o.PlayerControlsView over ExoPlayer's PlayerView); its expand control is the full-screen button.
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PlayerControlsView(context, attrs) {

    val ivExpand: ImageButton?
        get() = fullscreenButton
}
