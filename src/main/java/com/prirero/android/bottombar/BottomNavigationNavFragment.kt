/*
 * Shows a bottom navigation bar whose entries come from a data source passed in as a map argument.
 * That map is converted back to a DataSource and loaded through the view model. Menu ids come from
 * the shared BottomNavigationViewModel.tabIds map by position, and the shared selectedTab id is
 * re-checked after every reload. A new selection records its id and position and passes that item
 * to addTabParams, while tapping the checked entry again sends a local broadcast instead. Badge
 * events from the view model set a count, clear it, or remove the badge. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.prirero.android.bottombar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.databinding.FragmentBottomNavBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import o.BroadcastManager

/**
 * The bottom bar's fragment (tag "bottom_navigation"): it shows the items of its data source
 * (argument "ds"), runs a tapped item's actions (which open its screen) and shows the items'
 * badges; the screens above it show their messages over it.
 */
class BottomNavigationNavFragment : CoreFragment() {

    /**
     * Scoped to this fragment, so the loaded items and current position outlive view recreation on
     * the back stack.
     */
    private val viewModel: BottomNavigationViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on that with !!.
     */
    private var binding: FragmentBottomNavBinding? = null
    /**
     * Empty until the first load emits, so a selection before then finds no item through getOrNull
     * and passes no params.
     */
    private var items: List<BottomNavItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBottomNavBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bar = binding!!.bottomNavigation
        // newInstance stored the map as a HashMap; it is read back and converted with the app's
        // mapper. A fragment built without arguments makes requireArguments throw.
        val ds = ObjectMapperFactory.mapper().convertValue(requireArguments().getSerializable(ARG_DS), DataSource::class.java)
        // Observed with the view's lifecycle, so the observer is dropped with the view rather than
        // piling up across recreations.
        viewModel.loadItems(SourceLoader.forDataSource(ds, TAG)).observe(viewLifecycleOwner) { list ->
            items = list
            // Each emission rebuilds the menu from scratch; without clearing, a reload would
            // append duplicate entries.
            bar.menu.clear()
            // A position with no entry in tabIds gets no menu item. Its item still sits in items
            // at that position.
            list.forEachIndexed { position, item ->
                BottomNavigationViewModel.tabIds[position]?.let { bar.menu.add(Menu.NONE, it, position, item.title) }
            }
            // Restores the shared selection. If the stored id is not among the new entries,
            // findItem gives null and nothing is checked explicitly.
            bar.menu.findItem(BottomNavigationViewModel.selectedTab)?.isChecked = true
        }
        bar.setOnItemSelectedListener { selected ->
            val position = BottomNavigationViewModel.tabIds.entries.first { it.value == selected.itemId }.key
            BottomNavigationViewModel.selectedTab = selected.itemId
            viewModel.currentPosition = position
            items.getOrNull(position)?.let { BottomNavigationViewModel.addTabParams(it) }
            // Returning true lets the bar show the tapped item as selected.
            true
        }
        bar.setOnItemReselectedListener {
            // Runs instead of the selection listener when the already-checked item is tapped
            // again, so no params are re-added.
            BroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(TAPPED_ON_ACTIVE_ITEM))
        }
        viewModel.badgeEvents.observe(viewLifecycleOwner) { badge ->
            val id = BottomNavigationViewModel.tabIds[badge.position] ?: return@observe
            when (badge.event) {
                BottomNavigationViewModel.BadgeEvent.Event.Show -> bar.getOrCreateBadge(id).apply {
                    // For example, a value of 3 shows "3", while 0 or below clears the number and
                    // leaves the badge shown without one.
                    if (badge.value > 0) number = badge.value else clearNumber()
                }
                BottomNavigationViewModel.BadgeEvent.Event.Remove -> bar.removeBadge(id)
            }
        }
    }

    override fun onDestroyView() {
        // Releases the views so the fragment does not keep a destroyed view alive while it waits
        // on the back stack.
        binding = null
        super.onDestroyView()
    }

    /**
     * Anchored to this fragment's view, so calling it when no view exists makes requireView throw.
     */
    fun displaySnackbar(message: String, length: Int, callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        val snackbar = Snackbar.make(requireView(), message, length)
        if (callback != null) snackbar.addCallback(callback)
        snackbar.show()
    }

    companion object {
        /**
         * Also passed to SourceLoader.forDataSource as the loader's tag.
         */
        const val TAG = "bottom_navigation"
        private const val ARG_DS = "ds"

        /** The broadcast a tap on the shown item sends (ScrollableNavFragment scrolls to the top). */
        const val TAPPED_ON_ACTIVE_ITEM = "BottomNavigationNavFragment#TappedOnAlreadyActiveItem"

        /** The bar for the items of [ds] (a data source as JSON gives it). */
        @JvmStatic
        fun newInstance(ds: Map<String, Any?>) = BottomNavigationNavFragment().apply {
            // The copy makes the map a Serializable HashMap for the bundle, matching
            // getSerializable in onViewCreated.
            arguments = bundleOf(ARG_DS to HashMap(ds))
        }
    }
}
