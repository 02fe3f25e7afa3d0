package views

import android.content.Context
import android.util.AttributeSet
import o.ClapView

/** The virtual session's clapping view, as its binding names it: the app's clap view. */
class ClappingView(context: Context, attrs: AttributeSet?) : ClapView(context, attrs)
