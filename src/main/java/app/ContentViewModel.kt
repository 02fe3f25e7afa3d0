/*
 * Reads a filter path, a filter list and a remote path from a NavDoc, then, in a coroutine started
 * at construction, loads a reference through the repository and publishes a ContentState that
 * pairs the loaded refs with the refs cached for the remote path.
 */
package app

import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the content references described by a [NavDoc] and exposes the
 * loading progress and result as [ContentState].
 */
class ContentViewModel(private val doc: NavDoc, val repository: ContentRepository = Repositories.createDefault() ): ViewModelBase() {
    var isRead: Boolean = false

    /**
     * Both paths fall back to an empty string when the key is missing or its value is not a
     * String.
     */
    private val path = (doc.remoteDsFilters?.get("path") as? String) ?: ""
    val remotePath = (doc.remoteDs?.get("path") as? String) ?: ""

    val state = MutableStateFlow(ContentState(true))
    val stateFlow = state.asStateFlow()

    var items = mutableMapOf<String, List<Map<String, Any>>>()

    /**
     * Factory that creates a [ContentViewModel] for the provided [NavDoc]
     * with the default [ContentRepository].
     */
    class Factory(private val doc: NavDoc) : ModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModelBase> create(c: Class<T>) =
            ContentViewModel(doc) as T
    }

    init {
        ViewModelScopes.scopeOf(this).launch {
            // Without a filters list the coroutine returns early and no state beyond the initial
            // one is emitted.
            val filters = doc.remoteDsFilters?.get("filters") as? List<String>
                ?: return@launch

            state.emit(ContentState(true))
            val result = repository.loadReference(path, filters)
            // Uses an empty reference when the repository has nothing cached under remotePath.
            val combined = repository.references.value.getOrElse(remotePath) { ContentReference(emptyMap()) }
            items = combined.refs.toMutableMap()

            // A null result leaves the state emitted just above in place.
            if (result != null) {
                val combinedReference = ContentReference(items.toMutableMap())
                val reference = result.refs
                val keys = combinedReference.refs
                // Carries the loaded refs together with a fresh copy of the cached refs, so later
                // changes to items do not reach the emitted state.
                state.emit(ContentState(false, null, reference, keys, true))
            }
        }
    }
}
