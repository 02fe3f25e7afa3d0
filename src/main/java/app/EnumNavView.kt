/*
 * Builds a themed, scrollable list of navigation rows from an EnumNavDoc, with header rows first
 * and then the elements not placed in the nav bar. With the banner layout enabled, the single
 * profile row gets a new render type, and the theme node gets a matching entry copied from the old
 * key. RowSeparators turns the combined rows into views, which replace the content layout's
 * children. The scroller is themed on construction, in bindViews and on every refresh.
 */
package app

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.watkins.R

/**
 * A view implementation to show a list of nav elements.
 *
 * Elements that are in the nav bar are filtered
 * out, while the rest are all added to a scrollable content view.
 */
class EnumNavView(frg: EnumNavFragment, navDoc: EnumNavDoc, root: View) :
        BaseNavView<EnumNavDoc, EnumNavFragment>(frg, navDoc, root) {

    inner class ScrollHolder(view: View) : BaseNavView.Holder(view) {
        val scroller = view.findViewById(R.id.scroller) as ScrollView
        val content = view.findViewById(R.id.content) as LinearLayout
    }

    /**
     * Built during construction from rootView, so the layout must already contain the scroller and
     * content ids; holder() hands it to the base class.
     */
    private val scrollHolder = ScrollHolder(rootView)

    override fun holder(): BaseNavView.Holder = scrollHolder

    private val separators = RowSeparators()

    init {
        // Calls the base bindViews directly, not the override, then applies the same scroller
        // theme the override applies.
        super.bindViews()
        val nav = ThemeHelper.get().navigation().getNav(this.navDoc)
        Themer.apply("view", scrollHolder.scroller, nav, ContrastModeColor.Background4)
    }

    /** Recreate the rows in the content view */
    fun rebuildRows() {
        var nav = ThemeHelper.get().navigation().getNav(navDoc)
        val allRows = mutableListOf<RowNavDoc>()
        allRows += navDoc!!.headers
        val navDocElements = nonNavBarRows(navDoc)
        // Example: a row rendered as "profilerow_nav" becomes "profile_new_row_nav", and the theme
        // node gains a "profile_new_row_nav" entry holding the value found under "profilerow_nav".
        if (navDoc!!.isBannerLayoutEnabled) {
            markProfileRow(navDocElements)
            nav = (nav as ObjectNode).set<ObjectNode>("profile_new_row_nav", nav.get("profilerow_nav"))
        }
        allRows += navDocElements
        val rows = separators.createRows(allRows, nav)
        // Old children are removed before the new ones are added, so repeated rebuilds do not
        // duplicate rows.
        scrollHolder.content.removeAllViews()
        for (row in rows) scrollHolder.content.addView(row)
    }

    private companion object {

        @Suppress("UNCHECKED_CAST")
        private fun nonNavBarRows(doc: EnumNavDoc?): List<SpotManRowNavDoc> {
            // A null document yields no rows.
            if (doc == null) return emptyList()
            // The cast is unchecked per element, so an element of another type fails with
            // ClassCastException when the filter reads it.
            return (doc.elements as List<SpotManRowNavDoc>).filter { !it.isInNavBar }
        }

        private fun markProfileRow(list: List<SpotManRowNavDoc>) {
            // Because singleOrNull is used, nothing changes when there is no profile row or more
            // than one.
            list.singleOrNull { it.renderInfo.rowNavRenderType == "profilerow_nav" }
                    ?.apply {
                        renderInfo?.rowNavRenderType = "profile_new_row_nav"
                    }
        }
    }

    /**
     * Binds the views and applies the nav theme to the scroller.
     */
    override fun bindViews() {
        super.bindViews()
        val nav = ThemeHelper.get().navigation().getNav(navDoc)
        Themer.apply("view", scrollHolder.scroller, nav, ContrastModeColor.Background4)
    }

    override fun refresh() {
        super.refresh()
        // Rows are rebuilt after the base refresh; the scroller is then rebound and re-themed the
        // same way bindViews does it.
        rebuildRows()

        // Rebind views
        super.bindViews()
        val nav = ThemeHelper.get().navigation().getNav(navDoc)
        Themer.apply("view", scrollHolder.scroller, nav, ContrastModeColor.Background4)
    }
}
