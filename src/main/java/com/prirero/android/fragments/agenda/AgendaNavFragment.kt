package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import android.view.ViewGroup
import com.prirero.android.databinding.FragmentAgendaNavBinding
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.AgendaNavDoc
import o.AgendaNavHolder

/**
 * The agenda nav screen (agenda_nav): its layout, themed by its holder ([AgendaNavHolder]), the pager
 * of days with the filter chip; it hands its days' first pages and empty state to the days' lists
 * (AgendaProvider). No search or filter
 * is set on it (the agenda's filter screen is not in the first commit).
 */
open class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaNavHolder>(), AgendaProvider {

    private var binding: FragmentAgendaNavBinding? = null

    /** Whether the chip of the applied filters shows over the day's list. */
    val isFilterChipVisible: Boolean
        get() = binding?.appliedFiltersChip?.visibility == View.VISIBLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAgendaNavBinding.inflate(inflater, container, false).also { binding = it }.root
            .also { root -> navDoc?.let { navView = AgendaNavHolder(this, it, root) } }

    /** The day lists: one page of the sessions pager per day, titled with the day. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.sessionsPager?.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = numberOfDays

            override fun getItem(position: Int): Fragment = AgendaDayFragment.newInstance(position)

            override fun getPageTitle(position: Int): CharSequence? = navDoc?.days?.getOrNull(position)?.title
        }
    }

    override fun onDestroyView() {
        navView?.release()
        navView = null
        super.onDestroyView()
        binding = null
    }

    override val agendaNavDoc: AgendaNavDoc?
        get() = navDoc

    override fun getFirstPage(position: Int): Map<String, Any>? = navDoc?.days?.getOrNull(position)?.firstPage

    override val numberOfDays: Int
        get() = navDoc?.days?.size ?: 0

    override val calendarIndices: ArrayList<Int>? = null

    override val searchText: String? = null

    override val filters: List<Map<String, Any>>? = null

    override val lastNarrowingTimestamp: Long = 0L

    override fun getEmptyStateData(): AgendaNavDoc.EmptyStateData? = navDoc?.emptyStateData
}
