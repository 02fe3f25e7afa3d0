/*
 * Tells a list differ how to compare agenda rows: rows with the same id count as the same item,
 * and that item is unchanged only when the rows are equal.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import common.DiffHelper

class BaseAgendaRowInfoDiffUtil : DiffHelper.BaseDiffCallback<BaseAgendaRowInfo>() {
    override fun areItemsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean {
        // Uses BaseAgendaRowInfo's equals, so any differing compared field triggers a rebind.
        return oldItem == newItem
    }
}
