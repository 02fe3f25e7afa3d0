/*
 * Shows one page of sessions as an expandable list whose groups have no children, narrowed by a
 * search text and filters that can change while the page is shown. newInstance packs the doc,
 * rows, search and filters into the arguments, and onCreate reads them back and precalculates each
 * row's info. onCreateView registers one receiver for both actions, and each broadcast replaces
 * the search or the filters and refreshes the list. The adapter recomputes the visible rows on
 * every access, and onDestroyView unregisters the receiver.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.adapters.recyclerviews.matches
import com.prirero.android.databinding.FragmentSessionsListBinding
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import o.BaseRowInflater
import o.BroadcastManager

/**
 * One page of the sessions nav: its sessions, each drawn by the doc's row type, those that match the
 * search and the filters the sessions nav broadcasts; a tapped session runs the doc's tap events.
 */
class SessionsListFragment : Fragment() {
    /**
     * Set in onCreate, so reading it before onCreate throws.
     */
    private lateinit var navDoc: SessionsNavDoc
    /**
     * Only rows the doc's calculator turns into row info are kept; with no calculator, every row
     * maps to null and the page starts empty.
     */
    private var rows: List<BaseRowInfo> = emptyList()
    private var search: String? = null
    private var filters: FiltersDocument? = null
    /**
     * Created with the fragment rather than the view, so it outlives view recreation and is simply
     * reattached in onCreateView.
     */
    private val adapter = RowsAdapter()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentSessionsListBinding? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any action other than the search action counts as a filter update, and a broadcast
            // missing its extra resets that value to null, which shows all rows for that
            // criterion.
            if (intent.action == SEARCH_RECEIVER) search = intent.getStringExtra("search")
            else filters = intent.getSerializableExtra("filter") as FiltersDocument?
            show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Throws if the arguments lack the doc or hold another type, so the fragment must be built
        // through newInstance.
        navDoc = args.getSerializable(NavFragment.NAV_DOC) as SessionsNavDoc
        search = args.getString("search")
        filters = args.getSerializable("filter") as FiltersDocument?
        val calculator = navDoc.getRowInfoCalculator<BaseRowInfo>()
        rows = (args.getSerializable("rows") as List<RenderValues>).mapNotNull { calculator?.preCalculateRow(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSessionsListBinding.inflate(inflater, container, false).also { binding = it }
        binding.loadingProgressBar.visibility = View.GONE
        binding.list.setAdapter(adapter)
        // The position is the group's position in the currently visible rows, so the tapped row is
        // the one on screen; tap events run only when the parent is a NavFragment.
        binding.list.setOnGroupClickListener { _, _, position, _ ->
            (parentFragment as? NavFragment<*, *>)?.executeEvents(navDoc.navEventSpecs, NavEvent.NavEventType.Tap, adapter.getGroup(position).renderValues)
            // Consuming the click keeps the list from trying to expand a group with no children.
            true
        }
        // Paired with the unregister in onDestroyView, so broadcasts reach the page only while it
        // has a view.
        BroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter(SEARCH_RECEIVER).apply { addAction(FILTER_RECEIVER) })
        show()
        return binding.root
    }

    override fun onDestroyView() {
        BroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        binding = null
        super.onDestroyView()
    }

    private fun show() {
        adapter.notifyDataSetChanged()
        // For example, when 10 rows exist and none match the search, the group count is 0 and the
        // no-data placeholder appears.
        binding?.noDataPlaceholderLayout?.root?.visibility = if (adapter.groupCount == 0) View.VISIBLE else View.GONE
    }

    /** The shown sessions, one a group with no children. */
    inner class RowsAdapter : BaseExpandableListAdapter() {
        /**
         * A getter, so the search and filters are applied again on every count and lookup; with 10
         * rows of which 3 match the search, the count is 3 and getGroup(2) is the third match.
         */
        private val visible: List<BaseRowInfo> get() = filters?.byKeys(navDoc.filterSettings).let { picks -> rows.filter { it.matches(search, picks) } }

        override fun getGroupCount(): Int = visible.size
        override fun getChildrenCount(groupPosition: Int): Int = 0
        override fun getGroup(groupPosition: Int): BaseRowInfo = visible[groupPosition]
        override fun getChild(groupPosition: Int, childPosition: Int): Any? = null
        /**
         * Ids are positions, so they change whenever the filtering changes, which is why stable
         * ids are reported as false.
         */
        override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()
        override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()
        override fun hasStableIds(): Boolean = false
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
        /**
         * Never requested, since every group has zero children.
         */
        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
            View(parent.context)

        @Suppress("UNCHECKED_CAST")
        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
            val row = getGroup(groupPosition)
            val inflater = navDoc.inflater as BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>
            // The inflater comes from the doc and is shared across rows, so its theme node is set
            // before the holder is created, bound and themed.
            inflater.node = ThemeHelper.getInstance().getTheme().getNav(navDoc).path(navDoc.rowRenderType.rowType)
            val holder = inflater.createHolder(inflater.inflateRow(parent))
            inflater.bindRow(holder, row)
            inflater.applyTheme(holder, row)
            return holder.itemView
        }
    }

    companion object {
        const val SEARCH_RECEIVER = "com.prirero.android.sessions.SEARCH"
        const val FILTER_RECEIVER = "com.prirero.android.sessions.FILTER"

        @JvmStatic
        fun newInstance(navDoc: SessionsNavDoc, rows: List<RenderValues>, search: String?, filters: FiltersDocument?) = SessionsListFragment().apply {
            // Rows are copied into an ArrayList because the bundle stores the list as a
            // Serializable, which List itself is not.
            arguments = bundleOf(NavFragment.NAV_DOC to navDoc, "rows" to ArrayList(rows), "search" to search, "filter" to filters)
        }
    }
}
