package app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.prirero.android.models.navdoc.RenderableNavDoc

// Types that listeners of app/ name and that the first commit has no body for, written from
// their one user each. A host's forwarded call (a static form taking the host) goes to the member
// the host implements.

/** A control around a check box (`CheckToggleListener` inverts it on a click). */
abstract class CheckableControl(@JvmField val checkBox: CheckBox) {
    abstract fun setChecked(checked: Boolean, fromUser: Boolean)
}

/** A view laid over a container, which `RemoveViewRunnable` takes out of it. */
open class OverlayView(context: Context) : View(context) {
    @JvmField
    var container: ViewGroup? = null
}

/** An animation driven by a list's scroll (`ScrollProgressListener`). */
abstract class ScrollAnimation(@JvmField val container: ViewGroup, @JvmField val scrollCallbacks: ScrollCallbacks) {
    @JvmField
    var target: View? = null

    @JvmField
    var paused: Boolean = false

    /** 1: vertical, else horizontal. */
    @JvmField
    var orientation: Int = 1

    abstract fun setProgress(progress: Float)

    interface ScrollCallbacks {
        fun onScrollIdle()
        fun onScrollStarted()
    }
}

/** A row of a session type's count (`SessionTypeCountRowClickListener`). */
interface SessionTypeCountRow {
    fun handleClick()

    companion object {
        @JvmStatic
        fun handleClick(row: SessionTypeCountRow) = row.handleClick()
    }
}

/** A counter of a session type (`SessionTypeCounterClickListener`). */
interface SessionTypeCounter {
    fun handleClick()

    companion object {
        @JvmStatic
        fun handleClick(counter: SessionTypeCounter) = counter.handleClick()
    }
}

/** Turns a value into another of its type (`ScrollToPreferenceTransformer` narrows it). */
interface Transformer<T> {
    fun transform(preference: T): T
}

/** A preference to scroll a list to (`ScrollToPreferenceTransformer`). */
interface ScrollToPreference

/** A nav doc's list model: the doc and its rows' data (`RowInfoListModel` fixes the row type). */
open class NavDocListModel<T>(@JvmField val navDoc: RenderableNavDoc, @JvmField val rows: List<Map<String, Any>>)
