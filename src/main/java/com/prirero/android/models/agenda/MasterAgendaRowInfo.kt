/*
 * A master agenda row binds its own texts to a MasterAgendaViewHolder and, while expanded,
 * inflates one view per slot into the holder's list, binding each slot with its own
 * bindToViewHolder. The expanded flag lives on the row object, not on the holder, so a reused
 * holder always shows this row's state. onClick flips the flag and redraws the slots in place.
 */
package com.prirero.android.models.agenda

import android.view.LayoutInflater
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.watkins.R

/**
 * A master row groups the sessions of one slot ("slots"); a tap expands or collapses them.
 */
class MasterAgendaRowInfo : BaseAgendaRowInfo() {

    @JsonProperty("slots")
    var slots: List<BaseAgendaRowInfo>? = null

    private var expanded = false

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        // Any other holder type is left untouched.
        if (holder !is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
            return
        }
        val binding = holder.binding
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.startTime.text = start
        binding.endTime.text = end
        binding.progressBar.visibility = View.GONE
        showSlots(binding)
    }

    fun onClick(binding: RowAgendaMasterBinding) {
        expanded = !expanded
        showSlots(binding)
    }

    private fun showSlots(binding: RowAgendaMasterBinding) {
        // Clearing first means every redraw, whether collapsed or expanded, starts from an empty
        // list and never duplicates slot views.
        binding.list.removeAllViews()
        // Turns the expand arrow half a turn while the row is expanded.
        binding.expandCollapse.rotation = if (expanded) 180f else 0f
        if (!expanded) {
            binding.list.visibility = View.GONE
            return
        }
        val inflater = LayoutInflater.from(binding.list.context)
        slots.orEmpty().forEachIndexed { index, slot ->
            val type = AgendaRowType.fromTypeString(slot.rowType)
            // Only banner slots get the banner layout and holder; master and any other type get
            // the regular ones. A master slot bound to a regular holder returns early at the
            // holder check, so its view stays unbound.
            val layout = if (type == AgendaRowType.BANNER) R.layout.row_agenda_banner else R.layout.row_agenda_regular
            val view = inflater.inflate(layout, binding.list, false)
            val slotHolder = if (type == AgendaRowType.BANNER) AgendaDayRecyclerAdapter.BannerAgendaViewHolder(view)
                    else AgendaDayRecyclerAdapter.RegularAgendaViewHolder(view)
            slot.bindToViewHolder(slotHolder, index)
            binding.list.addView(view)
        }
        binding.list.visibility = View.VISIBLE
    }
}
