package com.prirero.android.fragments

import android.database.DataSetObserver
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.models.FiltersDocument
import com.prirero.android.patched.ArrayMap
import com.prirero.watkins.R
import o.FilterExpandableAdapter

/**
 * A list's filters: each filter's choices, a tap picks or drops one, a filter's "clear" drops its picks; the picks go back to the list
 * (the previous screen) under [FilterableNavFragment.FILTERS_KEY].
 */
class FilterFragment : Fragment(R.layout.fragment_filter) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filters = requireArguments().getSerializable(FILTERS) as FiltersDocument? ?: FiltersDocument()
        val available = filters.availableFilters
        // the picks as the adapter keeps them: the checked choices' positions, a group's
        val selections = ArrayMap<Int, HashSet<Int>>()
        available.forEachIndexed { group, filter ->
            filters.selected[filter.title.orEmpty()]?.let { picked -> selections[group] = picked.map { filter.choicesName.indexOf(it) }.filter { it >= 0 }.toHashSet() }
        }
        val adapter = FilterExpandableAdapter(requireContext(), available, selections)
        // every change (a pick, a group cleared) goes back to the list as its picks
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                available.forEachIndexed { group, filter ->
                    filters.selected[filter.title.orEmpty()] = adapter.selections[group].orEmpty().sorted().mapTo(LinkedHashSet()) { filter.choicesName[it] }
                }
                findNavController().previousBackStackEntry?.savedStateHandle?.set(FilterableNavFragment.FILTERS_KEY, filters)
            }
        })
        val list = view.findViewById<ExpandableListView>(R.id.filters_list)
        list.setAdapter(adapter)
        available.forEachIndexed { group, filter -> if (!filter.isCollapsed) list.expandGroup(group) }
        view.findViewById<View>(R.id.loading_progressBar).visibility = View.GONE
        list.setOnChildClickListener { _, _, group, child, _ ->
            val picked = adapter.selections.getOrPut(group) { HashSet() }
            if (!picked.remove(child)) picked.add(child)
            adapter.notifyDataSetChanged()
            true
        }
    }

    companion object {
        private const val FILTERS = "filters"

        /** The arguments that open the filters of the list [id]. */
        @JvmStatic
        fun filterArgs(id: String?, filters: FiltersDocument?): Bundle = bundleOf("id" to id, FILTERS to filters)
    }
}
