package views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The virtual session's clapping view, as its binding uses it: a plain frame. */
class ClappingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
