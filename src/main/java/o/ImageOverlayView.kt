/*
 * FrameLayout that inflates its layout into itself and exposes the image, overlay and progress bar
 * children so callers can update them directly.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.prirero.watkins.R

class ImageOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    val image: ImageView
    val overlay: View
    val progressBar: ProgressBar

    init {
        // Layout resource of this view
        inflate(context, 2131624211, this)
        // These lookups must come after inflate, since the children exist only once the layout is
        // attached to this view.
        image = findViewById<ImageView>(R.id.image)
        overlay = findViewById(R.id.overlay)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
    }
}
