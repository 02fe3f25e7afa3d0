package com.prirero.android.adapters.recyclerviews

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.StickyHeaderAdapter
import o.TemplateHelper

/**
 * A list nav's rows under section headers: a row's section is the doc's "section" template rendered
 * with the row's values; a header picked above the list shows its section's rows alone.
 */
class GroupedListRecyclerAdapter(navDoc: DecoratedNavDoc) : FilterableListRecyclerAdapter<DecoratedNavDoc>(navDoc), StickyHeaderAdapter {

    private var header: String? = null

    /** The sections of the rows, in the rows' order. */
    val sections: List<String> get() = list.map { section(it) }.distinct()

    private fun section(row: BaseRowInfo): String = TemplateHelper.render(navDoc.getMustacheTemplate("section") ?: "", row.renderValues)

    fun filterByHeader(header: String) {
        this.header = header
        update()
    }

    fun resetFilterByHeader() {
        header = null
        update()
    }

    override fun matches(row: BaseRowInfo): Boolean = super.matches(row) && (header == null || section(row) == header)

    override fun getHeaderId(position: Int): Long = sections.indexOf(section(visibleList[position])).toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = section(visibleList[position])
    }
}
