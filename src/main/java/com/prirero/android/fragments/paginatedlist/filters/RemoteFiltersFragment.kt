/*
 * Shows an expandable list of filter groups for the document in `navDoc` and lets the user toggle
 * values per group. Taps from the adapter change `viewModel.selectedFilters` in place.
 * `publishState` then copies that map into the view model's state flow, and the collector started
 * in `onViewCreated` pushes each state back into the adapter. Done saves the selection under
 * `filterKey` in the filter store, while Clear all removes that key. Either action tracks an
 * analytics event and pops the back stack. The binding is valid only between `onViewCreated` and
 * `onDestroyView`.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.watkins.R
import kotlinx.coroutines.flow.update
import common.Analytics
import common.FilterEvent
import common.FilterSelection
import common.FilterState
import o.FilterListAdapter
import common.FiltersViewModel
import common.Localizer
import common.ViewUtils

class RemoteFiltersFragment : NavFrg<NavDoc>(R.layout.fragment_remote_filter) {

    private var _binding: FragmentRemoteFilterBinding? = null
    /**
     * Throws if read outside the window between `onViewCreated` and `onDestroyView`, because
     * `_binding` is null there.
     */
    private val binding get() = _binding!!
    private val viewModel: FiltersViewModel by viewModels { FiltersViewModel.Factory(navDoc) }

    /**
     * Lazy, so `contrastModeHelper` is read on first use of the adapter rather than when the
     * fragment is constructed.
     */
    private val filtersAdapter by lazy { FilterListAdapter(contrastModeHelper) }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, `onCreateOptionsMenu` is not called and the Done and Clear all items never
        // appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun handleState(state: FilterState) = binding.run {
        ViewUtils.setVisible(loadingProgressBar, state.isLoading)

        with(filtersAdapter) {
            // The adapter gets map entries as lists, so group order follows the maps' iteration
            // order.
            selectedFilters = state.selectedFilters.entries.toList()
            filters = state.options.entries.toList()
            // Every emitted state redraws the whole list.
            notifyDataSetChanged()
        }

        // Expands each group index from 0 to `groupCount - 1`; groups already expanded stay
        // expanded when the flag is false.
        if (state.expandGroups) {
            for (g in 0 until filtersAdapter.groupCount) {
                filtersList.expandGroup(g)
            }
        }
    }

    private fun inflateActionBar() {
        // If no menu is returned, no item titles or click listeners are set.
        val menu = inflateMenu(R.menu.actionbar_category_filters) ?: return

        menu.findItem(R.id.menu_done).run {
            title = Localizer.getInstance().get("general.done")
            setOnMenuItemClickListener {
                onDoneClicked()
                true
            }
        }

        menu.findItem(R.id.menu_clear_all).run {
            title = Localizer.getInstance().get("filters.clear_all")
            setOnMenuItemClickListener {
                onClearAllClicked()
                true
            }
        }

        Themer.themeMenu(menu, ContrastModeColor.Primary)
    }

    private fun onDoneClicked() {
        // `put` replaces any earlier reference for the same key, and the map is copied so the flow
        // receives a new value instead of a mutated one.
        val reference = FilterSelection(viewModel.selectedFilters)
        val key = viewModel.filterKey
        viewModel.filterStore.references.update { it.toMutableMap().apply { put(key, reference) } }
        saveFiltersAndPopBack()
    }

    private fun onClearAllClicked() {
        // `hasChanges` is left as it is, so the tracked event reflects only earlier taps.
        viewModel.selectedFilters = mutableMapOf()
        viewModel.filterStore.clear(viewModel.filterKey)
        saveFiltersAndPopBack()
    }

    /**
     * Sets up the filters list and observes the filter state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentRemoteFilterBinding.bind(view)

        themeUIForContrastMode(binding)

        with(binding.filtersList) {
            setAdapter(filtersAdapter)

            // Stores an empty list rather than removing the key, so a later value tap in that
            // group takes the non-null branch and adds to the empty list.
            filtersAdapter.onClearClick = { key ->
                viewModel.hasChanges = true
                viewModel.selectedFilters[key] = emptyList() // tapping a group clears all filters in it
                publishState()
            }

            filtersAdapter.onValueClick = { key, value ->
                viewModel.hasChanges = true

                val filters = viewModel.selectedFilters[key]

                // toggle selection
                if (filters == null) {
                    // First tap in a group with no entry: the tapped value becomes that group's
                    // only selection.
                    viewModel.selectedFilters[key] = listOf(value)
                } else {
                    val updatedFilterArrangement = filters.toMutableList()
                    // if it's selected (in arr) we deselect it ..
                    if (updatedFilterArrangement.contains(value)) {
                        updatedFilterArrangement.remove(value)
                    }
                    // .. and we select it if previously it wasn't in the arr
                    else {
                        updatedFilterArrangement.add(value)
                    }
                    // Worked example: with ["red"], tapping "blue" gives ["red","blue"], and then
                    // tapping "red" gives ["blue"].
                    viewModel.selectedFilters[key] = updatedFilterArrangement
                }

                publishState()
            }
        }

        // Collection pauses while the view lifecycle is below STARTED and ends with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                handleState(it)
            }
        }
    }

    private fun publishState() {
        viewModel.mutableState.update {
            // A copy is stored so the state keeps a snapshot and is not affected by later in-place
            // edits to `selectedFilters`.
            it.copy(selectedFilters = viewModel.selectedFilters.toMutableMap())
        }
    }

    override fun onDestroyView() {
        // The click lambdas are dropped with the view, because the lazy adapter outlives the view.
        _binding = null
        filtersAdapter.onClearClick = null
        filtersAdapter.onValueClick = null
        super.onDestroyView()
    }

    private fun saveFiltersAndPopBack() {
        // The event is tracked before navigating away, while the view model is still reachable.
        trackFilterEvent()
        findNavController().popBackStack()
    }

    private fun trackFilterEvent() {
        val analytics = Analytics.get()
        val event = FilterEvent(viewModel.hasChanges)
        // Sent only when analytics is enabled for this event and `isSent()` reports false.
        if (Analytics.isEnabled(event) && !Analytics.isSent()) analytics.track(event)
    }

    private fun themeUIForContrastMode(binding: FragmentRemoteFilterBinding) {
        // With the default appearance, the layout's own background colors are kept.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        binding.filtersCL.setBackgroundColor(
            contrastModeHelper.color(
                ContrastModeColor.Background3,
                Color.BLACK
            )
        )

        binding.filtersList.setBackgroundColor(
            contrastModeHelper.color(
                ContrastModeColor.Background3,
                Color.BLACK
            )
        )
    }

    companion object {
        @JvmStatic
        fun bundleFromNavDoc(doc: NavDoc) = bundleOf("nav_doc" to doc)
    }
}
