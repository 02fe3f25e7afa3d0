package common

import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.NavDocRowAdapter

/**
 * The rows of a paginated list, page after page as its pager hands them in: the nav doc's row
 * adapter, a tapped row going to [onRowClickListener].
 */
class PaginatedListAdapter(navDoc: DecoratedNavDoc) : NavDocRowAdapter(navDoc) {

    interface OnRowClickListener {
        fun onRowClick(info: BaseRowInfo?)
    }

    var onRowClickListener: OnRowClickListener? = null
        set(value) {
            field = value
            clickListener = value?.let { listener ->
                object : ClickListener {
                    override fun onClick(item: BaseRowInfo) = listener.onRowClick(item)
                }
            }
        }
}
