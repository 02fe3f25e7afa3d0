package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.PaginatedListViewState
import com.prirero.android.models.navdoc.RenderableNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import o.NavDocFetcher
import o.RemotePagingSource

/**
 * The state of a paginated list: its search text, the filters picked for it on the filter screen,
 * and its pages, each loaded by a [RemotePagingSource] of the doc's remote data source ("sourceUrl")
 * with the search and filters of the moment.
 */
class PaginatedListViewModel(
    private val navDoc: RenderableNavDoc,
    private val fetcher: NavDocFetcher = NavDocFetcher()
) : ViewModel() {

    class Factory(private val navDoc: RenderableNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaginatedListViewModel(navDoc) as T
    }

    private val query = MutableStateFlow("")
    val searchQuery: StateFlow<String> = query

    fun searchQuery(text: String) {
        query.value = text
    }

    private val filterKey = FilterStore.keyOf(navDoc)
    val filters: StateFlow<FilterSelection> = FilterStore.references
        .map { it[filterKey] ?: FilterSelection() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, FilterStore.references.value[filterKey] ?: FilterSelection())

    val refreshEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val reloadEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val refreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = refreshing

    /** Each new search text or filter choice, and each reload: the list loads its pages again. */
    val searchResults: Flow<Any> = merge(combine(searchQuery, filters) { text, picked -> text to picked }.drop(1), reloadEvents)

    init {
        viewModelScope.launch { refreshEvents.collect { refreshing.value = it } }
    }

    private val path: String get() = navDoc.remoteDs?.get("sourceUrl") as? String ?: ""

    val pagingData: Flow<PaginatedListViewState> = Pager(PagingConfig(PAGE_SIZE)) {
        RemotePagingSource(navDoc, fetcher, path, searchQuery.value, filters.value.picked())
    }.flow.cachedIn(viewModelScope)
        .map {
            refreshing.value = false
            PaginatedListViewState(false, it)
        }
        .onStart { emit(PaginatedListViewState(true)) }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
