/*
 * Backs an expandable list in which each group is a filter field and each child is one candidate
 * value of that field. The caller assigns `filters` and `selectedFilters` and sets the two
 * callbacks. Group headers show a localized title and a clear control, and child rows are
 * checkable. The adapter never changes either list itself, so a new selection only shows once rows
 * are bound again. Taps go through companion helpers that read the callback when the tap happens,
 * so a callback set after binding still fires.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.watkins.R
import kotlin.Unit

class FilterListAdapter(private val contrastModeHelper: ContrastModeHelper) :
    BaseExpandableListAdapter() {

    /**
     * Receives the field key of the group whose clear control was tapped; while null, taps do
     * nothing.
     */
    var onClearClick: ((String) -> Unit)? = null
    /**
     * Receives the field key and the value of a tapped child row; while null, taps do nothing.
     */
    var onValueClick: ((String, String) -> Unit)? = null

    /**
     * Groups in display order, each pairing a field key with its candidate values. Group and child
     * positions index straight into this list, so it must not change without rebinding.
     */
    var filters: List<Map.Entry<String, List<String>>> = emptyList()
    /**
     * Chosen values per field; a field with no entry here shows all its values unchecked.
     */
    var selectedFilters: List<Map.Entry<String, List<String>>> = emptyList()

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A recycled row is reused as is; only when none is given is `parent` required, for
        // inflation.
        val view = convertView ?: LayoutInflater.from(parent!!.context)
            .inflate(2131624068, parent, false)
        // The clear listener captures this key, and it is reset on every bind, so a recycled
        // header reports the group it currently shows.
        val field = filters[groupPosition].key
        Themer.themeBackground(view, NullNode.instance, ContrastModeColor.Background3)
        (view.findViewById<TextView>(R.id.header_label)).let {
            // The title key is built from the field, e.g. field "city" resolves
            // "nav_personlist.filters.city".
            it.text = Localizer.getInstance()
                .resolve("nav_personlist.filters.$field")
            Themer.themeText(null, it, NullNode.instance, ContrastModeColor.Foreground1)
        }
        (view.findViewById<TextView>(R.id.label_clear)).let {
            it.text = Localizer.getInstance()
                .resolve("filters.clear")
            Themer.themeText(null, it, NullNode.instance, ContrastModeColor.Foreground1)
            (it.parent as? LinearLayout)?.setOnClickListener {
                notifyClearClicked(this, field)
            }
        }

        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // The cast requires the inflated or recycled root to be a `CheckedTextView`.
        val view = (convertView ?: LayoutInflater.from(parent!!.context)
            .inflate(2131624408, parent, false)) as CheckedTextView
        val field = filters[groupPosition].key
        val value = filters[groupPosition].value[childPosition]
        view.text = value
        view.contentDescription = value
        // Only non-default appearances retint the check mark, to `Foreground1` with white as the
        // fallback; the default appearance keeps the layout's own tint.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            view.checkMarkTintList = ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE))
        }

        Themer.themeBackground(view, NullNode.instance, ContrastModeColor.Background2)
        Themer.themeText(null, view, NullNode.instance, ContrastModeColor.Foreground1)

        view.setOnClickListener {
            notifyValueClicked(this, field, value)
        }

        // `find` takes the first entry with this field, so later entries with the same key are
        // ignored; no entry yields an empty list, so the row is unchecked.
        view.isChecked = selectedFilters.find {
            it.key == field
        }?.value.orEmpty().contains(value)

        return view
    }

    override fun getChild(groupPosition: Int, childPosition: Int) = filters[groupPosition].value[childPosition]
    override fun getGroup(groupPosition: Int) = filters[groupPosition].key
    override fun getGroupCount() = filters.size
    override fun getChildrenCount(groupPosition: Int) = filters[groupPosition].value.size
    /**
     * Ids are hash codes of the key and value strings, which `hasStableIds` relies on; equal
     * strings within a group share an id.
     */
    override fun getGroupId(groupPosition: Int) = filters[groupPosition].key.hashCode().toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) =
        filters[groupPosition].value[childPosition].hashCode().toLong()

    override fun hasStableIds() = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    companion object {
        /**
         * Reads the adapter's callback at click time; a null callback makes this a no-op.
         */
        private fun notifyValueClicked(adapter: FilterListAdapter, field: String, value: String) = adapter.onValueClick?.invoke(field, value)
        private fun notifyClearClicked(adapter: FilterListAdapter, field: String) = adapter.onClearClick?.invoke(field)
    }
}
