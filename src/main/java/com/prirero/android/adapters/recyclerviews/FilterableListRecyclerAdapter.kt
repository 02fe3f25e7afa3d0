package com.prirero.android.adapters.recyclerviews

import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.BaseRowInflater

/**
 * A list nav's rows, of which it shows those that match the searched text (in their title or
 * subtitle, any case) and the picked filters.
 */
open class FilterableListRecyclerAdapter<ND : DecoratedNavDoc>(navDoc: ND) :
    ListRecyclerAdapter<ND, BaseRowInflater.RowHolder, BaseRowInfo>(navDoc) {

    private var query: String? = null
    private var filters: FiltersDocument? = null
    private var shown: List<BaseRowInfo>? = null

    override val visibleList: List<BaseRowInfo> get() = shown ?: list

    fun search(text: String?) {
        query = text?.trim()?.takeIf { it.isNotEmpty() }
        update()
    }

    fun filter(filters: FiltersDocument?) {
        this.filters = filters
        update()
    }

    override fun addAll(list: List<BaseRowInfo>) {
        super.addAll(list)
        update()
    }

    override fun clear() {
        super.clear()
        update()
    }

    protected open fun matches(row: BaseRowInfo): Boolean = row.matches(query, filters)

    protected fun update() {
        shown = list.filter { matches(it) }
        notifyDataSetChanged()
    }
}

/** Whether a row matches a search (in its title or subtitle, any case; none is all) and the picked filters. */
fun BaseRowInfo.matches(query: String?, filters: FiltersDocument?): Boolean {
    val text = query?.trim()?.takeIf { it.isNotEmpty() }
    return (text == null || title.orEmpty().contains(text, true) || subtitle.orEmpty().contains(text, true))
        && filters?.matches(renderValues) != false
}
