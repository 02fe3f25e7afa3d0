/*
 * Shows a paged list described by a navigation document, with a search box, a filter button,
 * pull-to-refresh and a no-data message. The view model, built from navDoc, owns the search query,
 * filters and paging state. The fragment collects the view model's flows and pushes PagingData
 * into the adapter, and each search-result emission makes the adapter reload. Row taps run the
 * screen's and the row's navigation events. The binding exists only between onViewCreated and
 * onDestroyView, so any code that reads it must run inside that window.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.watkins.R
import common.EventTracker
import common.PaginatedListAdapter
import common.PaginatedListViewModel
import common.SearchFocusedEvent
import common.TrackingEvent
import common.forceKeyboardHiding
import common.setGoneOrVisible
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {

    private var _binding: FragmentPaginatedListNavBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    internal val binding get() = _binding!!

    /**
     * The factory reads navDoc, so the view model must not be touched before navDoc is available.
     */
    private val viewModel: PaginatedListViewModel by viewModels {
        PaginatedListViewModel.Factory(navDoc)
    }

    /**
     * Lazy, so the adapter is built on first use, when navDoc is set, and is then kept for the
     * fragment's whole life. A tap with null row info is ignored; otherwise both the screen's and
     * the row's event specs go to executeEvents.
     */
    private val paginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).also {
            it.onRowClickListener = object : PaginatedListAdapter.OnRowClickListener {
                override fun onRowClick(info: BaseRowInfo?) {
                    info?.also {
                        executeEvents(navDoc.navEventSpecs, it.navEventSpecs)
                    }
                }
            }
        }
    }
    internal fun getPaginatedListAdapter(): PaginatedListAdapter = paginatedListAdapter

    override fun providesOptionsMenu(): Boolean = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // If inflateMenu returns null, no search, filter or menu theming is set up.
        inflateMenu(R.menu.menu_paginated_list_nav)?.let {
            initSearchMenu(it)
            initFiltersMenu(it)
            Themer.themeMenu(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchMenu(menu: Menu) {
        val searchMenuItem = menu.findItem(R.id.menu_search) ?: return
        val searchView = searchMenuItem.actionView as? SearchView ?: return
        Themer.themeSearchView(searchView, ContrastModeColor.Primary)
        // Restores a query the view model already holds. Passing true submits it, which also runs
        // onQueryTextSubmit below; expanding and then clearing focus keeps the keyboard closed.
        if (viewModel.searchQuery.value.isNotEmpty()) {
            searchView.setQuery(viewModel.searchQuery.value, true)
            searchView.isIconified = false
            searchView.clearFocus()
        }
        // Gaining focus records a search-focus event only when the event is trackable and tracking
        // is enabled. Losing focus with an empty query collapses the view back to its icon.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val tracker = EventTracker.getInstance()
                val event: TrackingEvent = SearchFocusedEvent()
                if (EventTracker.isTrackable(event) && !EventTracker.isDisabled()) {
                    tracker.track(event)
                }
            } else if (searchView.query.isEmpty()) {
                searchView.onActionViewCollapsed()
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submit and every text change both forward the query to the view model; only
                // submit also hides the keyboard and drops focus.
                viewModel.searchQuery(query)
                activity.forceKeyboardHiding()
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.searchQuery(newText)
                return true
            }
        })
    }

    private fun initFiltersMenu(menu: Menu) {
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    }

    private fun addFiltersMenu(filterItem: MenuItem?) {
        filterItem ?: return
        // A filter counts as active when its value is neither null nor empty, and one such entry
        // selects the icon. For example, {"color": "", "size": "M"} gives the selected icon.
        val hasActiveFilters = viewModel.filters.value.filters.values.any { entry -> entry.isNullOrEmpty().not() }
        filterItem.setIcon(if (hasActiveFilters) R.drawable.ic_filter_selected else R.drawable.ic_filter_unselected)
        Themer.themeMenuItem(filterItem, ContrastModeColor.Primary)
        filterItem.setOnMenuItemClickListener {
            showFilterFragment()
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentPaginatedListNavBinding.bind(view)
        themeUIForContrastMode(binding)

        // A pull emits on both the refresh and the reload flows of the view model.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshEvents.tryEmit(true)
            viewModel.reloadEvents.tryEmit(Unit)
        }

        binding.list.also {
            it.adapter = paginatedListAdapter
            it.addOnScrollListener(scrollListener)
            // Two columns when navDoc asks for a grid; otherwise a single vertical list.
            it.layoutManager = when {
                navDoc.useGridLayout() -> GridLayoutManager(it.context, 2)
                else -> LinearLayoutManager(it.context)
            }
        }

        // The results themselves are not used here; each emission only makes the adapter reload,
        // and new pages arrive through pagingData.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.searchResults.collect {
                invalidateDataSource()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isRefreshing.collect { isRefreshing ->
                binding.refreshLayout.isRefreshing = isRefreshing
            }
        }

        // Uses launch, not launchWhenStarted, so paging data keeps being submitted while the view
        // is stopped. A null items value leaves the current list as it is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingData.collect {
                binding.loadingProgressBar.setGoneOrVisible(it.loading)
                it.items?.also { paginatedData ->
                    paginatedListAdapter.submitData(paginatedData)
                }
            }
        }

        // collectLatest cancels a still-running handler when a newer refresh state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            paginatedListAdapter.loadStateFlow
                // Only emit when REFRESH LoadState for the paging source changes.
                .map { it.refresh }
                .distinctUntilChanged()
                .collectLatest { loadState -> handleLoadState(loadState) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter and scroll listener belong to the fragment and are reused by the next view,
        // so they are detached from the old list before the binding is dropped.
        binding.list.adapter = null
        binding.list.removeOnScrollListener(scrollListener)
        _binding = null
    }

    /**
     * Pauses Glide image requests while the user drags and resumes them when scrolling stops. The
     * settling state leaves them as they are.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> Glide.with(requireContext()).resumeRequests()
                RecyclerView.SCROLL_STATE_DRAGGING -> Glide.with(requireContext()).pauseRequests()
                else -> {}
            }
        }
    }

    /**
     * Only an error refresh hides the list and shows the title. For example,
     * NoResultsForSearchQuery gives "list_nav.noresults.title", and any other error gives
     * "list_nav.nocontents.title". Every other state shows the list and hides the title.
     */
    private fun handleLoadState(loadState: LoadState) {
        val isError = loadState is LoadState.Error
        binding.list.setGoneOrVisible(isError.not())
        binding.noDataLayout.noDataTitle.setGoneOrVisible(isError)
        if (isError) {
            binding.noDataLayout.noDataTitle.text = (loadState as LoadState.Error).error.let {
                when (it) {
                    PaginatedListError.NoResultsForFilters, PaginatedListError.NoResultsForSearchQuery -> trHelper.translate("list_nav.noresults.title")
                    else -> trHelper.translate("list_nav.nocontents.title")
                }
            }
        }
    }

    private fun showFilterFragment() {
        // The filters screen gets the same navDoc, so it works on the same remote list.
        val navigateTo = RemoteFiltersFragment.bundleFromNavDoc(navDoc)
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_remote_filter, navigateTo, null, null)
    }

    /**
     * Invalidate data source.
     */
    internal fun invalidateDataSource() {
        // Makes the adapter load its data again from the start.
        paginatedListAdapter.refresh()
    }

    private fun themeUIForContrastMode(binding: FragmentPaginatedListNavBinding) {
        // The default appearance keeps the layout's own colors; only other appearances recolor the
        // list and the title.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return
        Themer.themeView(binding.list, NullNode.instance, ContrastModeColor.Background4)
        Themer.themeText(null, binding.noDataLayout.noDataTitle, NullNode.instance, ContrastModeColor.Foreground1)
    }

    companion object {

        /**
         * Packs navDoc under the key "nav_doc"; anything that reads these arguments must use the
         * same key.
         */
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc) = bundleOf(
            "nav_doc" to navDoc,
        )
    }
}
