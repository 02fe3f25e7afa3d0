package common

import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.BaseRowInflater
import o.NavDocAdapterBase

/**
 * The rows of a paginated list, page after page as its pager hands them in, each drawn by its
 * doc's row inflater with the nav section's row theme; a tapped row goes to [onRowClickListener].
 */
class PaginatedListAdapter(private val navDoc: RenderableNavDoc) :
    NavDocAdapterBase<BaseRowInfo, BaseRowInflater.RowHolder>(RowDiff) {

    interface OnRowClickListener {
        fun onRowClick(info: BaseRowInfo?)
    }

    var onRowClickListener: OnRowClickListener? = null

    private val rowTheme: JsonNode? by lazy {
        ThemeHelper.getInstance().getTheme().getNav(navDoc)?.path(navDoc.rowRenderType.rowType)
    }

    @Suppress("UNCHECKED_CAST")
    private val inflater: BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>
        get() = (navDoc.inflater as BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>).also { it.node = rowTheme }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRowInflater.RowHolder =
        inflater.let { it.createHolder(it.inflateRow(parent)) }

    override fun onBindViewHolder(holder: BaseRowInflater.RowHolder, position: Int) {
        val info = getItem(position)
        if (info != null) {
            inflater.bindRow(holder, info)
            inflater.applyTheme(holder, info)
        }
        holder.itemView.setOnClickListener { onRowClickListener?.onRowClick(info) }
    }

    private object RowDiff : DiffHelper.BaseDiffCallback<BaseRowInfo>() {
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean = oldItem === newItem
        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean = oldItem == newItem
    }
}
