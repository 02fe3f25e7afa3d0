package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.databinding.FragmentSessionsNavBinding
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.watkins.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.SessionsNavPresenter
import o.TemplateHelper

/**
 * The sessions nav screen (sessionslist_nav): its doc's sessions, loaded as a list nav's rows, one
 * pager page a section (the doc's "section" template, e.g. the day), the sections' titles above the
 * pager; with no sessions the doc's "nothing found" texts show. The filters picked on the filter
 * screen apply to every page (a [SessionsLoadTask]).
 */
open class SessionsNavFragment : FilterableNavFragment<SessionsNavDoc, SessionsNavPresenter>() {

    /** The kinds of session rows, each themed by its own row type. */
    enum class SessionType(@JvmField val renderType: String) {
        Regular("regular"), Master("master"), Track("track");

        companion object {
            /** The kind of session the rows of [type] show; rows of no session type count as regular. */
            @JvmStatic
            fun fromRenderType(type: RowRenderType?): SessionType = when (type) {
                RowRenderType.MasterSessionRow, RowRenderType.MasterSession2Row -> Master
                RowRenderType.TrackSessionRow, RowRenderType.TrackSession2Row -> Track
                else -> Regular
            }
        }
    }

    /** A page of sessions: pages of the same title are one. */
    class SessionPage(@JvmField val title: String, @JvmField val rows: MutableList<RenderValues>) {
        override fun equals(other: Any?): Boolean = other is SessionPage && other.title == title
        override fun hashCode(): Int = title.hashCode()
    }

    private var binding: FragmentSessionsNavBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSessionsNavBinding.inflate(inflater, container, false).also { binding = it }
        navView = SessionsNavPresenter(this, navDoc, binding.root).apply {
            pagerAdapter = SessionsViewPagerAdapter(childFragmentManager, requireContext(), navDoc)
            setupPager()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filters picked on the filter screen, kept by the base class, apply to the sessions shown.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<FiltersDocument>(FILTERS_KEY)
            ?.observe(viewLifecycleOwner) { SessionsLoadTask(this).execute() }
        val loader = navDoc?.sourceLoader ?: return showPages(emptyList())
        viewLifecycleOwner.lifecycleScope.launch {
            loader.rows().catch {
                ListNavFragment.RowInfoErrorHandler()(it)
                emit(emptyList())
            }.collect { showPages(it) }
        }
    }

    override fun getRecyclerView(): RecyclerView? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        addFiltersMenu(menu.add(Menu.NONE, R.id.filters, Menu.NONE, R.string.filters).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** One page a section, in the rows' order; the pager adapter puts the rows of a section's pages together. */
    private fun showPages(rows: List<Map<String, Any>>) {
        val presenter = navView ?: return
        binding?.loadingProgressBar?.visibility = View.GONE
        val template = navDoc.getMustacheTemplate("section") ?: ""
        presenter.pagerAdapter.clear()
        presenter.pagerAdapter.addList(rows.map { RenderValues(it).let { values -> SessionPage(TemplateHelper.render(template, values), mutableListOf(values)) } })
        val calculator = navDoc.getRowInfoCalculator<BaseRowInfo>()
        loadAndBuildFiltersChoices(false, rows.mapNotNull { calculator?.preCalculateRow(RenderValues(it)) })
        if (rows.isEmpty()) presenter.showNoData() else presenter.updateContentDescription(0)
    }
}
