package views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The video call's list of user interactions, as its binding uses it: a plain recycler view. */
class InteractionsList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
