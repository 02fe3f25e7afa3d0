/*
 * Shows the event chooser: the current event's card, a filterable list of installed events and
 * invitations, and the way to activation, all driven by EventListViewModel's live data.
 * onViewCreated observes the view model's currentEvent, eventsRowList, actions and errors streams.
 * Row taps and watermark changes are posted back into actions, and onAction turns each action into
 * navigation or a view change. The rows adapter is created only when the first filter is picked,
 * and it then fills itself from the rows already loaded. The companion builds the arguments and
 * directions that open this screen.
 */
package com.prirero.android.eventlist

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.modules.watermark.WatermarkViewModel
import com.prirero.watkins.R
import o.AccountsDialog
import o.EventAction
import o.EventListAdapter
import o.NavDirection
import o.TranslationManager

/**
 * The list of events to choose from: the current event's card, the events installed on the device
 * and the invitations of the stored accounts (EventListViewModel), with the way to activate
 * another event.
 */
class EventListFragment : CoreFragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: FragmentEventsBinding

    /** The toolbar's back arrow, shown when there is an event to go back to. */
    lateinit var backButton: Drawable
    lateinit var searchButton: MenuItem
    lateinit var accountsButton: MenuItem
    lateinit var legalButton: MenuItem

    /**
     * Built by EventListViewModel.Factory from this fragment and its arguments.
     */
    val viewModel: EventListViewModel by ViewModelLazy(
        EventListViewModel::class,
        EventListFragmentViewModelStoreProducer { this },
        { EventListViewModel.Factory(this, arguments) })

    /** The rows' adapter, which filters them; made once a filter is picked. */
    private var rowsAdapter: EventListAdapter? = null

    private val rowListener = object : EventListAdapter.Listener {
        override fun onRowClick(view: View, eventRowInfo: EventRowInfo) {
            // Only invitation rows react. A missing actcode is sent as an empty string, so
            // onAction's String cast holds for actions posted here.
            eventRowInfo.invitation?.let { viewModel.actions.setEvent(EventAction(EventListActionType.INSTALL_INVITATION, it.actcode ?: "")) }
        }

        /** The empty-list text follows the model's rows. */
        override fun onRowsChanged() = Unit

        override fun onRowLongClick(view: View, eventRowInfo: EventRowInfo) {
            // Only rows of installed events can be removed; the dialog goes into the child
            // fragment manager under the tag remove.
            eventRowInfo.event?.let { RemoveInstalledEventDialog(viewModel, it).show(childFragmentManager, "remove") }
        }
    }

    /**
     * Returns the single adapter and creates it on the first call. On creation it is attached to
     * the recycler view and seeded with the rows eventsRowList holds at that moment, because the
     * rows observer only updates an adapter that already exists.
     */
    private fun rowsAdapter(): EventListAdapter = rowsAdapter ?: EventListAdapter(rowListener).also { adapter ->
        rowsAdapter = adapter
        binding.recyclerView.adapter = adapter
        viewModel.eventsRowList.value?.let { adapter.setData(it.rows.toMutableList(), it.categories.toMutableList()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tr = TranslationManager.instance
        // Missing arguments count as no event, which hides the back arrow and clears the
        // navigation icon below.
        val hasEvent = arguments?.getBoolean(ARG_HAS_EVENT, false) ?: false
        binding.eventsToolbar.title = tr.translate("eventslist.title")
        // Progress 1 draws the drawable as a back arrow rather than the menu icon.
        backButton = DrawerArrowDrawable(requireContext()).apply { progress = 1f }
        binding.eventsToolbar.navigationIcon = backButton
        // The toolbar's back and the system back (the callback below) both go to
        // handleOnBackPressed, so the view model alone decides where back leads.
        binding.eventsToolbar.setNavigationOnClickListener { viewModel.handleOnBackPressed(this) }
        backButton.setVisible(hasEvent, false)
        if (!hasEvent) binding.eventsToolbar.navigationIcon = null
        val menu = binding.eventsToolbar.menu
        searchButton = menu.add(tr.translate("eventslist.search"))
        accountsButton = menu.add(tr.translate("eventslist.accounts"))
        legalButton = menu.add(tr.translate("eventslist.legal"))
        accountsButton.setOnMenuItemClickListener { AccountsDialog(viewModel, requireContext()).show(); true }
        binding.currentEventLabel.text = tr.translate("eventslist.current_event")
        binding.eventListAdd.contentDescription = tr.translate("eventslist.add")
        // with no event installed the list offers the way to activation: the landing page
        binding.eventListAdd.setOnClickListener { findNavController().navigate(R.id.to_fragment_landing_page) }
        // Pull to refresh only stops the spinner at once; it reloads nothing here.
        binding.eventListRefresh.setOnRefreshListener { binding.eventListRefresh.isRefreshing = false }

        // Each change of current event shows or hides its card and posts a watermark action for
        // onAction. An event whose WatermarkViewModel reports VISIBLE shows the activity's
        // watermark; no event, or any other state, hides it.
        viewModel.currentEvent.observe(viewLifecycleOwner) { event ->
            binding.llCurrentEvent.isVisible = event != null
            // The title comes from eventDescription's title entry, else the event id; with no
            // event both are null.
            binding.currentEventTitle.text = event?.eventDescription?.get("title")?.toString() ?: event?.eid
            viewModel.actions.setEvent(EventAction(
                if (event != null && WatermarkViewModel(event).watermarkState() == WatermarkViewModel.WatermarkState.VISIBLE)
                    EventListActionType.SHOW_WATERMARK else EventListActionType.HIDE_WATERMARK, null))
        }
        viewModel.eventsRowList.observe(viewLifecycleOwner) { state ->
            val empty = state == null || state.rows.isEmpty()
            binding.noInstanceError.isVisible = empty
            binding.noInstanceError.text = if (empty) tr.translate("eventslist.empty") else null
            // rowsAdapter stays null until the first filter pick, so until then these rows stay in
            // the view model only.
            if (state != null) rowsAdapter?.setData(state.rows.toMutableList(), state.categories.toMutableList())
        }
        binding.filterControls.setListener(object : EventListFilterLayout.FilterListener {
            override fun onFilterSelected(filter: EventListFilterLayout.FilterType) = rowsAdapter().setFilter(filter)
        })
        viewModel.actions.observe(viewLifecycleOwner) { action -> onAction(action) }
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), tr.translate(error.key), Toast.LENGTH_LONG).show()
        }
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and a recreated view registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.handleOnBackPressed(this@EventListFragment)
        })
    }

    private fun onAction(action: EventAction) {
        when (action.type) {
            // value is the invitation's activation code posted by rowListener. The sync screen
            // opens marked as coming from the event list and as an invitation.
            EventListActionType.INSTALL_INVITATION -> findNavController().navigate(SyncFragment.create(
                action.value as String, SyncParams.openedFromEventList(true).isAnInvitation(true), null))
            EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> binding.eventsToolbar.navigationIcon = null
            EventListActionType.POP_FRAGMENT -> findNavController().navigateUp()
            EventListActionType.SHOW_WATERMARK, EventListActionType.HIDE_WATERMARK ->
                (activity as? PrireRoActivity)?.binding?.watermark?.root?.isVisible = action.type == EventListActionType.SHOW_WATERMARK
            else -> Unit
        }
    }

    companion object {
        private const val ARG_HAS_EVENT = "EventListFragment#hasEvent"
        private const val ARG_FROM_NOTIFICATION = "EventListFragment#launchedFromNotification"

        /**
         * Packs both flags under the keys above.
         */
        @JvmStatic
        fun createArguments(hasEvent: Boolean, launchedFromNotification: Boolean): Bundle =
            bundleOf(ARG_HAS_EVENT to hasEvent, ARG_FROM_NOTIFICATION to launchedFromNotification)

        @JvmStatic
        fun newInstance(hasEvent: Boolean = false, launchedFromNotification: Boolean = false): EventListFragment =
            EventListFragment().apply { arguments = createArguments(hasEvent, launchedFromNotification) }

        /** The way to the event list. */
        @JvmStatic
        fun directions(hasEvent: Boolean = false, launchedFromNotification: Boolean = false): NavDirections =
            navDirection(hasEvent, launchedFromNotification)

        /**
         * Gives the same result as directions; both delegate to navDirection.
         */
        @JvmStatic
        fun toEventListDirections(hasEvent: Boolean = false, launchedFromNotification: Boolean = false): NavDirections =
            navDirection(hasEvent, launchedFromNotification)

        @JvmStatic
        @JvmOverloads
        fun navDirection(hasEvent: Boolean = false, launchedFromNotification: Boolean = false): NavDirection {
            val action = EventListFragmentNavigationAction(hasEvent, launchedFromNotification)
            return object : NavDirection {
                override val actionId: Int = action.getActionId()
                override val arguments: Bundle = action.arguments
            }
        }
    }
}
