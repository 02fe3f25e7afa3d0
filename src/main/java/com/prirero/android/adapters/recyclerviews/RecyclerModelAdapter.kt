package com.prirero.android.adapters.recyclerviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.RowInfo

/**
 * A recycler adapter over a nav doc's rows (row infos worked out before they are drawn): the list,
 * its changes, and the theme of the doc's rows.
 */
abstract class RecyclerModelAdapter<I : RowInfo, VH : RecyclerModelAdapter.ViewHolder>(
    protected val navDoc: NavDoc
) : RecyclerView.Adapter<VH>() {

    /** An adapter of rows that are not a nav doc's (the event list's): no doc, the default theme. */
    constructor() : this(object : NavDoc() {})

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    protected val list: MutableList<I> = ArrayList()

    /** The theme section of the doc's screen. */
    protected val rowDirectives: JsonNode
        get() = ThemeHelper.getInstance().theme.getNav(navDoc.navtype ?: "")

    protected val lastPosition: Int
        get() = list.size - 1

    val isEmpty: Boolean
        get() = list.isEmpty()

    override fun getItemCount(): Int = list.size

    fun getItem(position: Int): I = list[position]

    fun setList(rows: List<I>) {
        list.clear()
        list.addAll(rows)
        notifyDataSetChanged()
    }

    fun addItem(index: Int, item: I) {
        list.add(index, item)
        notifyItemInserted(index)
    }

    fun replaceItem(item: I, index: Int) {
        list[index] = item
        notifyItemChanged(index)
    }

    /** A row takes the background of the doc's theme. */
    open fun themeView(holder: VH, data: I) {
        Themer.applyColor(holder.itemView, rowDirectives, null)
    }
}
