package app

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** One ring of the camera's focus indicator: an image view that the ring's animations run on. */
class RingImageView(context: Context) : AppCompatImageView(context)
