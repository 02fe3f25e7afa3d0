package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

// Types that files of o/ name and that the first commit has no body for, each written from its one user
// with only what that user calls.

/** The strip of the agenda's days (`DayClickListener`): the day shown, and who hears a day picked. */
class DayRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    @JvmField
    var selectedPosition: Int = NO_POSITION

    @JvmField
    var listener: OnDayPickedListener? = null

    fun interface OnDayPickedListener {
        fun onDayPicked(position: Int)
    }
}

/** Binds a row of a list to the item it stands for (`NavDocRow`: a row doc's row height). */
abstract class RowBinder {
    private var item: Any? = null

    open fun getItem(): Any? = item

    fun setItem(item: Any?) {
        this.item = item
    }

    protected abstract fun createView(viewType: Int, viewGroup: ViewGroup): View

    fun createViewHolder(viewType: Int, viewGroup: ViewGroup): ViewHolder = ViewHolder(createView(viewType, viewGroup))

    abstract fun bind(holder: ViewHolder, rowInfo: BaseRowInfo)

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

/** A view that renders actions and runs them on a click with the row's values (`BomActionClickListener`). */
interface ActionRenderer {
    fun handleClick(values: RenderValues, context: Context)

    companion object {
        /** The click's forwarded form, taking the renderer. */
        @JvmStatic
        fun handleClick(renderer: ActionRenderer, values: RenderValues, context: Context) = renderer.handleClick(values, context)
    }
}
