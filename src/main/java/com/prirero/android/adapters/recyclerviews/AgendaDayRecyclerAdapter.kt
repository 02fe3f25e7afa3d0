/*
 * Shows agenda rows in a RecyclerView through NavDocAdapterBase with BaseAgendaRowInfoDiffUtil.
 * getItemViewType maps each row's rowType to a layout resource id, and onCreateViewHolder inflates
 * that id and picks the matching holder, so the two mappings must change together. Binding is left
 * to the row info itself. A click on a master row goes to the row's onClick with its binding, and
 * a click on any other row tracks each of the row's actions.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.R
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo

import o.ActionTracker
import o.NavDocAdapterBase

class AgendaDayRecyclerAdapter: NavDocAdapterBase<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(BaseAgendaRowInfoDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAgendaRowViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val viewHolder: BaseAgendaRowViewHolder
        // viewType is the layout id returned by getItemViewType, so it is inflated directly.
        val view = layoutInflater.inflate(viewType, parent, false)
        viewHolder = when(viewType) {
            R.layout.row_agenda_master -> MasterAgendaViewHolder(view)
            R.layout.row_agenda_regular -> RegularAgendaViewHolder(view)
            R.layout.row_agenda_banner -> BannerAgendaViewHolder(view)
            else -> RegularAgendaViewHolder(view)
        }
        return viewHolder

    }

    open class BaseAgendaRowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    class BannerAgendaViewHolder(itemView: View): BaseAgendaRowViewHolder(itemView){
        val binding = RowAgendaBannerBinding.bind(itemView)
    }

    class RegularAgendaViewHolder(itemView: View): BaseAgendaRowViewHolder(itemView){
        val binding = RowAgendaRegularBinding.bind(itemView)
    }

    class MasterAgendaViewHolder(itemView: View): BaseAgendaRowViewHolder(itemView){
        val binding = RowAgendaMasterBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, position: Int) {
        // The `!!` assumes every bound position holds a non-null row.
        val rowInfo = getItem(position)!!
        rowInfo.bindToViewHolder(holder, position)

        // The listener is replaced on each bind and captures this position's rowInfo, so recycled
        // views never act on an old row.
        holder.itemView.setOnClickListener {
            if (holder is MasterAgendaViewHolder) {
                // A master holder only comes from rowType "master", and this cast assumes such
                // rows are MasterAgendaRowInfo; any other class throws here.
                rowInfo as MasterAgendaRowInfo
                rowInfo.onClick(holder.binding)
                return@setOnClickListener
            }

            rowInfo.actions?.forEach {
                // Each action map is copied into a new HashMap before tracking; rows with null
                // actions track nothing.
                ActionTracker.track(HashMap(it))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val info = getItem(position)!!
        // Example: "master" gives row_agenda_master, while "regular" or any unknown value falls
        // back to row_agenda_regular.
        return when(info.rowType){
            "master" -> R.layout.row_agenda_master
            "banner" -> R.layout.row_agenda_banner
            else -> R.layout.row_agenda_regular
        }
    }

    /**
     * Declares the bindToViewHolder call that onBindViewHolder makes on each row info.
     */
    interface AgendaBinder {
        fun bindToViewHolder(holder: BaseAgendaRowViewHolder, position: Int)
    }

}
