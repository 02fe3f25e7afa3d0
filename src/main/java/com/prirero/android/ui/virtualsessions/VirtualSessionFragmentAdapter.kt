/*
 * Builds the pages of a tabbed session screen: the tabs list sets which pages exist and their
 * order, and each position maps to a fragment and a localized title. virtualSession and
 * webViewNavDoc should be set before pages are built. Any failure is reported and replaced with an
 * EmptyFragment or an empty title.
 */
package com.prirero.android.ui.virtualsessions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.empty.EmptyFragment
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.ui.virtualsessions.qna.QnaFragment
import com.prirero.android.ui.virtualsessions.viewers.ViewersFragment

import common.TabFragmentAdapter
import common.buildArguments
import common.getStrings
import common.reportException

class VirtualSessionFragmentAdapter(fragmentManager: FragmentManager) : TabFragmentAdapter(fragmentManager) {
    var virtualSession: VirtualSession? = null
    var webViewNavDoc: WebViewNavDoc? = null

    lateinit var tabs: ArrayList<Tabs>

    override fun getCount(): Int {
        if (!::tabs.isInitialized) {
            // Until a caller assigns tabs, the count is zero, so the pager shows no pages.
            tabs = ArrayList(3)
        }

        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        try {
            return when (tabs[position]) {
                Tabs.WEB_VIEW -> {
                    val fragment = WebViewNavFragment()
                    // A null webViewNavDoc throws here, and the catch below returns an
                    // EmptyFragment instead.
                    fragment.arguments = buildArguments(webViewNavDoc!!, isEmbedded = false)
                    fragment
                }
                // With no session, an empty id is passed rather than failing.
                Tabs.QNA -> QnaFragment.newInstance(virtualSession?.id ?: "")
                Tabs.VIEWERS -> ViewersFragment.newInstance(virtualSession?.id ?: "")
            }
        } catch (e: Exception) {
            reportException(e)
            return EmptyFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        try {
            // title holds a string key, which getStrings resolves to display text.
            return getStrings().getString(tabs[position].title)
        } catch (e: Exception) {
            reportException(e)
            return ""
        }
    }

    enum class Tabs(val title: String) {
        WEB_VIEW("session_detail.title"),
        QNA("qna.title"),
        VIEWERS("viewers.title")
    }
}
