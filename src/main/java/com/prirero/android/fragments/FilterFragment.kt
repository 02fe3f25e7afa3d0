package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.SimpleExpandableListAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.models.FiltersDocument
import com.prirero.watkins.R

/**
 * A list's filters: each filter's choices, a tap picks or drops one; the picks go back to the list
 * (the previous screen) under [FilterableNavFragment.FILTERS_KEY].
 */
class FilterFragment : Fragment(R.layout.fragment_filter) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filters = requireArguments().getSerializable(FILTERS) as FiltersDocument? ?: FiltersDocument()
        val available = filters.availableFilters
        val adapter = SimpleExpandableListAdapter(requireContext(),
            available.map { mapOf(TEXT to it.title) }, android.R.layout.simple_expandable_list_item_1, arrayOf(TEXT), intArrayOf(android.R.id.text1),
            available.map { filter -> filter.choicesName.map { mapOf(TEXT to it) } }, android.R.layout.simple_list_item_multiple_choice, arrayOf(TEXT), intArrayOf(android.R.id.text1))
        val list = view.findViewById<ExpandableListView>(R.id.filters_list)
        list.setAdapter(adapter)
        available.forEachIndexed { group, filter -> if (!filter.isCollapsed) list.expandGroup(group) }
        view.findViewById<View>(R.id.loading_progressBar).visibility = View.GONE
        list.setOnChildClickListener { _, _, group, child, _ ->
            val filter = available[group]
            val picked = filters.selected.getOrPut(filter.title.orEmpty()) { LinkedHashSet() }
            val choice = filter.choicesName[child]
            if (!picked.remove(choice)) picked.add(choice)
            findNavController().previousBackStackEntry?.savedStateHandle?.set(FilterableNavFragment.FILTERS_KEY, filters)
            true
        }
    }

    companion object {
        private const val FILTERS = "filters"
        private const val TEXT = "text"

        /** The arguments that open the filters of the list [id]. */
        @JvmStatic
        fun filterArgs(id: String?, filters: FiltersDocument?): Bundle = bundleOf("id" to id, FILTERS to filters)
    }
}
