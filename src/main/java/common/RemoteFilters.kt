package common

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The values picked on a paginated list's filter screen, per filter key. */
data class FilterSelection(val filters: Map<String, List<String>?> = emptyMap()) {
    /** The keys with values picked, as the list's requests send them. */
    fun picked(): Map<String, List<String>> = filters.mapNotNull { (key, values) -> values?.let { key to it } }.toMap()
}

/** The filters picked for each paginated list (by its doc), shared by the list and its filter screen. */
object FilterStore {
    val references = MutableStateFlow<Map<String, FilterSelection>>(emptyMap())

    fun keyOf(doc: NavDoc): String = doc.id ?: doc.title ?: ""

    fun clear(key: String) = references.update { it - key }
}

/** The filter screen's state: the groups (with the values picked in each) and each group's options. */
data class FilterState(
    val isLoading: Boolean = false,
    val selectedFilters: Map<String, List<String>> = emptyMap(),
    val options: Map<String, List<String>> = emptyMap(),
    val expandGroups: Boolean = true
)

/**
 * The filter screen of a paginated list: the options are the doc's "remoteDsFilters" (a list of
 * values under each filter key), the picks start from those the list holds.
 */
class FiltersViewModel(doc: NavDoc) : ViewModel() {

    class Factory(private val doc: NavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FiltersViewModel(doc) as T
    }

    val filterStore = FilterStore
    val filterKey = FilterStore.keyOf(doc)
    var hasChanges = false

    private val options: Map<String, List<String>> = doc.remoteDsFilters.orEmpty()
        .mapNotNull { (key, values) -> (values as? List<*>)?.let { key to it.map(Any?::toString) } }.toMap()

    var selectedFilters: MutableMap<String, List<String>> = options.keys.associateWith { key ->
        FilterStore.references.value[filterKey]?.filters?.get(key).orEmpty()
    }.toMutableMap()

    val mutableState = MutableStateFlow(FilterState(selectedFilters = selectedFilters.toMap(), options = options))
    val state: StateFlow<FilterState> = mutableState
}

/**
 * The filter groups (a header per filter key) and their options (a checked row each, checked when
 * picked); a tap on a header or an option goes to [onGroupClick]/[onChildClick].
 */
class FiltersAdapter(private val contrastModeHelper: ContrastModeHelper) : BaseExpandableListAdapter() {
    var groups: List<Map.Entry<String, List<String>>> = emptyList()
    var selections: List<Map.Entry<String, List<String>>> = emptyList()
    var onGroupClick: ((String) -> Unit)? = null
    var onChildClick: ((String, String) -> Unit)? = null

    private fun options(group: Int): List<String> = selections.firstOrNull { it.key == groups[group].key }?.value.orEmpty()

    override fun getGroupCount(): Int = groups.size
    override fun getChildrenCount(groupPosition: Int): Int = options(groupPosition).size
    override fun getGroup(groupPosition: Int): Any = groups[groupPosition].key
    override fun getChild(groupPosition: Int, childPosition: Int): Any = options(groupPosition)[childPosition]
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()
    override fun hasStableIds(): Boolean = false
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val key = groups[groupPosition].key
        return ((convertView as? TextView) ?: TextView(parent.context)).apply {
            text = key
            setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground1, currentTextColor))
            setOnClickListener { onGroupClick?.invoke(key) }
        }
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val key = groups[groupPosition].key
        val value = options(groupPosition)[childPosition]
        return ((convertView as? CheckedTextView) ?: CheckedTextView(parent.context)).apply {
            text = value
            isChecked = groups[groupPosition].value.contains(value)
            setOnClickListener { onChildClick?.invoke(key, value) }
        }
    }
}
