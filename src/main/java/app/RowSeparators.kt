package app

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowNavDoc

/**
 * Builds the rows of a list of row docs, each by its own inflater from its own data, with a
 * separator line where one kind of row (render type) gives way to another.
 */
class RowSeparators {
    fun createRows(rows: List<RowNavDoc>, nav: JsonNode): List<View> {
        val views = ArrayList<View>()
        var previous: String? = null
        for (row in rows) {
            val type = row.rowRenderType
            val inflater = row.inflater ?: continue
            val rowView = inflater.fetchView(nav.path(type.rowType))
            if (previous != null && previous != type.rowType) views.add(separator(rowView, nav))
            views.add(rowView)
            previous = type.rowType
        }
        return views
    }

    private fun separator(row: View, nav: JsonNode): View = View(row.context).apply {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        Themer.applyDivider("separator", this, nav, null)
    }
}
