package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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

