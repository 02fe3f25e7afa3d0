package app

import kotlinx.coroutines.flow.StateFlow

/*
 * The names ContentViewModel calls: its repository is o.ContentRepository (the node's content
 * items of a path, by filter key), a reference is that repository's ContentOptions.
 */

typealias ContentRepository = o.ContentRepository

typealias ContentReference = o.ContentOptions

/** The options by key. */
val ContentReference.refs: Map<String, List<Map<String, Any>>> get() = options

suspend fun ContentRepository.loadReference(path: String, filters: List<String>): ContentReference? =
    fetchContent(path, filters)

/** The content requested so far, by id. */
val ContentRepository.references: StateFlow<Map<String, ContentReference>> get() = contents

object Repositories {
    fun createDefault(): ContentRepository = ContentRepository()
}

/** A content view model's state: loading, or the loaded references with the keys known before. */
data class ContentState(
    val loading: Boolean,
    val error: Throwable? = null,
    val references: Map<String, List<Map<String, Any>>>? = null,
    val keys: Map<String, List<Map<String, Any>>>? = null,
    val loaded: Boolean = false,
)
