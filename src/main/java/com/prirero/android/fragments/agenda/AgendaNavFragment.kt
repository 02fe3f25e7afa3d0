package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentAgendaNavBinding

/** The agenda nav screen (agenda_nav): its layout, the pager of days with the filter chip. */
open class AgendaNavFragment : Fragment() {

    private var binding: FragmentAgendaNavBinding? = null

    /** Whether the chip of the applied filters shows over the day's list. */
    val isFilterChipVisible: Boolean
        get() = binding?.appliedFiltersChip?.visibility == View.VISIBLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAgendaNavBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
