/*
 * Feeds a view pager with one SessionsListFragment per SessionPage in sessionPages, each built
 * from the nav doc, that page's rows and the latest search text and filters. updateList replaces
 * the pages, addList merges new pages into equal existing ones or appends them, and clear empties
 * them. Each of these ends with notifyDataSetChanged, and because getItemPosition returns
 * POSITION_NONE, every page fragment is then rebuilt. search and filter store their value before
 * broadcasting it, so fragments made later get it through getItem while live ones get the
 * broadcast.
 */
package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment.SessionPage
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc

import o.AppContextHolder
import o.AppLog
import o.BroadcastManager
import o.ErrorReporter
import common.FilteringIterator
import java.util.function.Consumer as ItemConsumer
import o.ItemPredicate as ItemMatcher
import common.IterableStream as ListWithIterator
import o.Maybe
import o.PagerAdapterBase

open class SessionsViewPagerAdapter (fragmentManager: FragmentManager, protected var mContext: Context,
                                protected var mNavDoc: SessionsNavDoc) : PagerAdapterBase(fragmentManager) {

    /**
     * Null until filter is called; handed to every fragment getItem creates afterwards.
     */
    protected var mFiltersDocument: FiltersDocument? = null
    protected var mSearch: String? = null
    val sessionPages : MutableList<SessionPage> = mutableListOf()

    override fun getItem(position: Int): SessionsListFragment? {
        // Returns null instead of indexing an empty list; with pages present, an out-of-range
        // position still throws.
        if (sessionPages.size == 0) return null
        return SessionsListFragment.newInstance(mNavDoc, sessionPages[position].rows, mSearch, mFiltersDocument)
    }

    override fun getCount(): Int = sessionPages.size

    /**
     * Indexes without an empty check, so it relies on the pager asking only for positions below
     * getCount.
     */
    override fun getPageTitle(position: Int): String = sessionPages[position].title

    public override fun finishUpdate(container: ViewGroup) {
        // failures from the fragment manager are reported instead of crashing
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            ErrorReporter.reportException(e)
        }
    }

    // remember the search for lists not yet created and broadcast it to the existing ones
    fun search(text : String?) {
        mSearch = text

        val filterIntent = Intent(SessionsListFragment.SEARCH_RECEIVER)
        filterIntent.putExtra("search", text)
        BroadcastManager.getInstance(AppContextHolder.appContext).sendBroadcast(filterIntent)
    }

    fun filter(filtersDocument: FiltersDocument?) {
        // Stored before broadcasting so pages rebuilt after notifyDataSetChanged get the same
        // filters as live ones.
        mFiltersDocument = filtersDocument

        val filterIntent = Intent(SessionsListFragment.FILTER_RECEIVER)
        filterIntent.putExtra("filter", filtersDocument)
        BroadcastManager.getInstance(AppContextHolder.appContext).sendBroadcast(filterIntent)
    }

    fun updateList(results: List<SessionPage>) {
        try {
            sessionPages.clear()
            sessionPages.addAll(results)
            notifyDataSetChanged()
        } catch(e:Exception) {
            // Only logged, so the pages may already be replaced even though the notify step
            // failed.
            AppLog.warn(TAG, "Fragment not in Fragment manager anymore", e)
        }
    }

    fun addList(results: List<SessionPage>) {
        try {
            // Pages are matched with equals. Example: existing A has rows [1,2] and results hold
            // A' equal to A with rows [3], so A becomes [1,2,3]. A page with no equal goes to the
            // end, and because sessionPages is re-read on each pass, a later page in results can
            // merge into one added earlier.
            for (paginator in results) {
                // see if the header is already there
                val pages = ListWithIterator.of(sessionPages)
                val matching = ListWithIterator(pages.params,
                        FilteringIterator(pages.iterator, ItemMatcher<SessionPage> { paginator.equals(it) }))
                // Only the first equal page receives the rows.
                val found = if (matching.iterator.hasNext()) Maybe.of(matching.iterator.next()) else Maybe.empty()
                val addRows = ItemConsumer<SessionPage> { existing -> existing.rows.addAll(paginator.rows) }
                val addPage = Runnable { sessionPages.add(paginator) }
                val value = found.value
                if (value != null) addRows.accept(value) else addPage.run()
            }
            // A single notify after all merges, so fragments are rebuilt once per call.
            notifyDataSetChanged()
        } catch(e:Exception) {
            AppLog.warn(TAG, "Fragment not in Fragment manager anymore", e)
        }
    }

    fun clear() {
        sessionPages.clear()
        notifyDataSetChanged()
    }

    // pages are always recreated on notifyDataSetChanged
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    companion object {
        protected const val TAG = "SessionsViewPagerAdapter"
    }
}
