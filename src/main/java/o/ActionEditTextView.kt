package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The conversation's message field with its action (layout action_edit_text), as its binding uses it: a plain frame. */
class ActionEditTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
