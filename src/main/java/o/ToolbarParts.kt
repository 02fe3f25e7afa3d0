package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

/** A toolbar button's click: it runs the button's tap targets on the fragment, as [EventClickListener] does. */
class ToolbarButtonClickListener(targets: List<String>, fragment: Fragment) :
    View.OnClickListener by EventClickListener(targets, fragment)

/**
 * A toolbar row that also keeps the spaces a nav doc puts between its items ([spaces]); a
 * flexible one ([hasFlexibleSpace]) takes the room the items leave.
 */
class ToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField
    val spaces: MutableList<View> = ArrayList()

    @JvmField
    var hasFlexibleSpace = false

    /** A space of a fixed width, in pixels. */
    class FixedSpace(context: Context, width: Int) : View(context) {
        init {
            layoutParams = LayoutParams(width, LayoutParams.MATCH_PARENT)
        }
    }

    /** A space that grows to fill what the items leave. */
    class FlexibleSpace(context: Context) : View(context) {
        init {
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        }
    }
}
