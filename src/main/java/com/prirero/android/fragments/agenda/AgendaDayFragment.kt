/*
 * Shows the paged sessions of one agenda day inside a parent fragment that implements
 * AgendaProvider. onViewCreated resolves the day index, takes that day's first page from the
 * parent for the view model factory, binds the RecyclerView to a paging adapter, and registers a
 * receiver whose three actions refresh that adapter. subscribe then starts two collectors: one
 * feeds PagingData from the view model into the adapter, and the other reacts to load states. The
 * first completed refresh scrolls to the current or next session, and a refresh error swaps the
 * list for an empty state built from the parent's data. onDestroyView unregisters the receiver,
 * detaches the adapter and clears the binding.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.LoadState
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.adapters.decoration.AgendaDividerDecoration
import com.prirero.android.adapters.decoration.findCurrentOrNextSessionId
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import o.AppComponents
import o.ContextProvider
import o.DefaultLoadStateFooter
import o.ErrorReporter
import o.ImageLoader
import o.ImageTint
import o.hide
import o.setVisible
import o.show
import o.toBitmap

/**
 * List fragment for the sessions of one agenda day.
 */
class AgendaDayFragment : CoreFragment(R.layout.fragment_agenda_list) {
    private var _binding: FragmentAgendaListBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds -1 until onViewCreated reads the real index; onSaveInstanceState writes it back under
     * the same key.
     */
    private var agendaDayIndex: Int = -1

    private val contrastModeHelper = AppComponents.newContrastModeHelper()

    // first page data provided by the parent fragment
    private lateinit var firstPage: Map<String, Any>

    /**
     * The factory runs lazily on first access to viewModel, in subscribe, so firstPage must
     * already be assigned by then or the lateinit access throws.
     */
    private val viewModel: AgendaDayViewModel by viewModels {
        AgendaDayViewModel.Factory(requireParentFragment() as AgendaProvider, firstPage)
    }

    private lateinit var pagingAdapter: AgendaDayRecyclerAdapter

    /**
     * Every handled action reloads through pagingAdapter.refresh(). "rowsUpdated" does so only
     * when the intent carries a serializable "data" extra, and any other action is ignored.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) {
                return
            }
            @Suppress("UNCHECKED_CAST")
            val data = intent.getSerializableExtra("data") as HashMap<String, Any>?
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (intent.action) {
                "queryUpdated" -> pagingAdapter.refresh()
                "rowsUpdated" -> if (data != null) pagingAdapter.refresh()
                "slotUpdated" -> pagingAdapter.refresh()
                else -> Unit
            }
        }
    }

    /**
     * Left empty, so this fragment sets no title of its own.
     */
    override fun setTitle() {
        // Do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins over arguments, so a recreated fragment keeps its day. With no saved
        // state, arguments must be present or the !! throws.
        agendaDayIndex = (savedInstanceState?.getInt("AgendaDayFragment#AgendaDayIndex")
                ?: arguments!!.getInt("AgendaDayFragment#AgendaDayIndex"))

        // Must run before subscribe, because the view model factory reads firstPage. The parent
        // has to be an AgendaProvider that returns a non-null page for this index.
        firstPage = (parentFragment as AgendaProvider).getFirstPage(agendaDayIndex)!!

        _binding = FragmentAgendaListBinding.bind(view)

        // The fragment instance can outlive its view, so the adapter is created once and reused
        // when the view is rebuilt.
        if (!::pagingAdapter.isInitialized) {
            pagingAdapter = AgendaDayRecyclerAdapter().apply {
                withLoadStateFooter(DefaultLoadStateFooter())
            }
        }

        binding.recyclerView.adapter = pagingAdapter
        binding.recyclerView.addItemDecoration(AgendaDividerDecoration(requireContext()))

        themeViews()

        val context = AppComponents.appContext()
        // The receiver is registered once per action on the application context and stays
        // registered until onDestroyView.
        ContextCompat.registerReceiver(
            context, updateReceiver, IntentFilter("queryUpdated"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            context, updateReceiver, IntentFilter("rowsUpdated"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            context, updateReceiver, IntentFilter("slotUpdated"), ContextCompat.RECEIVER_NOT_EXPORTED
        )

        subscribe()
    }

    /**
     * Never reset, so the automatic scroll happens once per fragment instance, even across view
     * recreation.
     */
    private val listScrolled = AtomicBoolean(false)

    private fun subscribe() {
        // The spinner is shown before any load state arrives; the second collector hides it once
        // refresh is no longer Loading.
        binding.progressBar.show()

        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and never touch a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flow.collectLatest { data ->
                pagingAdapter.submitData(data)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.progressBar.setVisible(loadStates.refresh is LoadState.Loading)

                // getAndSet returns the previous value, so only the first NotLoading refresh
                // enters this block.
                if (loadStates.refresh is LoadState.NotLoading && !listScrolled.getAndSet(true)) {
                    val agendaDayIndex = findCurrentOrNextSessionId(pagingAdapter)

                    var centerIndex = 0
                    val snapshot = pagingAdapter.snapshot()

                    // centerIndex ends at the largest index whose id matches, and stays 0 when
                    // nothing matches. For example, matches at 3 and 7 give 7.
                    snapshot.items.forEachIndexed { index, session ->
                        if (session.id == agendaDayIndex) {
                            centerIndex = index.coerceAtLeast(centerIndex)
                        }
                    }

                    // Scroll to current or next session in list
                    if (context != null) {
                        binding.recyclerView.scrollToPosition(centerIndex)
                        // Scrolls back by 16dp converted to pixels, so the target row sits below
                        // the top edge. At density 2.0 this is -32 px.
                        binding.recyclerView.scrollBy(
                            0,
                            -(16f * Resources.getSystem().displayMetrics.density).toInt()
                        )
                    }
                }

                // An error shows the empty state. Every other state, including Loading, shows the
                // list.
                if (loadStates.refresh is LoadState.Error) {
                    showNoData()
                } else {
                    hideNoData()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val parent = parentFragment
        if (parent is AgendaNavFragment) {
            // Bottom padding is 80dp while the parent's filter chip shows and 8dp otherwise. At
            // density 3.0 that gives 240 px or 24 px.
            val bottomMargin = if (parent.isFilterChipVisible) 80 else 8
            binding.recyclerView.setPadding(
                0,
                0,
                0,
                (bottomMargin * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
    }

    private fun themeViews() {
        val directives = navThemeDirectives

        binding.noDataDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        Themer.applyTheme("list", binding.recyclerView, directives, ContrastModeColor.Background3)
        Themer.applyTheme("navigation_bar", binding.progressBar, directives)
    }

    internal fun showNoData() {
        // Returns quietly when there is no parent, but the parent's empty-state data must be
        // non-null.
        val provider = parentFragment as AgendaProvider? ?: return
        val emptyStateData = provider.getEmptyStateData()!!

        emptyStateData.icon?.let {
            val fullIconUrl = try {
                // A relative icon path is prefixed with the event's node URL, for example
                // "img/a.png" becomes "<nodeUrl>/img/a.png". Values containing "://" or starting
                // with '/' are used as they are.
                if (!it.contains("://") && it[0] != '/') "${AppComponents.appState().event.nodeUrl}/$it" else it
            } catch (e: Exception) {
                // On failure the error is reported and the method returns before the label and
                // list visibility are updated.
                ErrorReporter.report(e)
                return
            }

            ImageLoader.load(
                fullIconUrl,
                binding.noDataImage,
                object : ImageLoader.Listener {
                    override fun onLoadingFailed(e: java.lang.Exception) {
                        binding.noDataImage.hide()
                    }

                    override fun onLoadingComplete(resource: Drawable?) {
                        binding.noDataImage.show()

                        binding.noDataImage.setImageBitmap(resource.toBitmap())

                        // Apply contrast tinting
                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            ImageTint.setImageTint(
                                binding.noDataImage,
                                ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
                            )
                        }
                    }
                }
            )
        } ?: binding.noDataImage.hide()

        emptyStateData.label?.let {
            if (it.isNotEmpty()) {
                Themer.applyTextTheme(
                    null,
                    binding.noDataDescription,
                    NullNode.getInstance(),
                    ContrastModeColor.Foreground1
                )
                binding.noDataDescription.show()
                // Reads the label again from the provider and passes it through the app's label
                // formatter.
                binding.noDataDescription.text =
                    AppComponents.labelFormatter().format(provider.getEmptyStateData()!!.label)
            } else {
                binding.noDataDescription.hide()
            }
        } ?: binding.noDataDescription.hide()

        // The list stays hidden until hideNoData shows it again after a later non-error load
        // state.
        binding.recyclerView.hide()
    }

    internal fun hideNoData() {
        binding.recyclerView.show()
        binding.noDataImage.hide()
        binding.noDataDescription.hide()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("AgendaDayFragment#AgendaDayIndex", agendaDayIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        LocalBroadcastManager.getInstance(ContextProvider.application()).unregisterReceiver(updateReceiver)
        // A single unregister call removes the receiver for all three filters registered in
        // onViewCreated.
        AppComponents.appContext().unregisterReceiver(updateReceiver)
        // Detaches the retained adapter so it no longer holds the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
    }

    companion object {
        /**
         * Same key string that onViewCreated, onSaveInstanceState and newInstance use as a
         * literal.
         */
        const val KEY_AGENDA_DAY_INDEX = "AgendaDayFragment#AgendaDayIndex"

        @JvmStatic
        fun newInstance(dayIndex: Int): AgendaDayFragment {
            val f = AgendaDayFragment()
            // The day index travels in the arguments, which onViewCreated reads when there is no
            // saved state.
            f.arguments = bundleOf(
                "AgendaDayFragment#AgendaDayIndex" to dayIndex,
                "with_toolbar" to false
            )
            return f
        }
    }
}
