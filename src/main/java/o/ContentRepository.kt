/*
 * Keeps a shared map of ContentOptions by id in a state flow and fetches ContentOptions over the
 * network. fetchContent resolves a base URL reflectively, appends the path and filters, and calls
 * the API. A success result is converted into ContentOptions and any other result gives null.
 * markRequested writes an empty entry for an id into the shared map.
 */
package o

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ContentRepository(
    private val api: ContentApi = ContentApiFactory.create(),
) {
    val mutableContents: MutableStateFlow<Map<String, ContentOptions>> =
        MutableStateFlow(emptyMap())

    val contents: StateFlow<Map<String, ContentOptions>> = mutableContents.asStateFlow()

    // Resolves the base URL for the current event from its node URL and event id through a dynamically loaded class.
    private fun remoteUrl(): String {
        // Without an event the base URL is empty, which fetchContent treats as having nothing to
        // fetch.
        val event = api.event ?: return ""
        val url = try {
            (ClassResolver.resolve(
                TextUtils.indexOf("", "", 0) + 32,
                Drawable.resolveOpacity(0, 0).toChar(),
                TextUtils.indexOf("", ""),
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid) as String
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the target, so the cause is rethrown to
            // surface the underlying error.
            throw e.cause ?: e
        }
        return url
    }

    /**
     * Builds a full URL with optional filter query parameter and returns matching content refs.
     */
    suspend fun fetchContent(
        path: String,
        filters: List<String>,
    ): ContentOptions? {
        // remoteUrl runs twice per call, so the reflective lookup happens twice; an empty result
        // returns null before any request.
        if (remoteUrl().isEmpty()) return null
        val builder = Uri.parse(remoteUrl())
            .buildUpon()
            .appendEncodedPath(path.removePrefix("/"))
        // An empty list adds no parameter; ["a","b"] becomes a single "filters" parameter with
        // value a,b before encoding.
        filters.takeIf { it.isNotEmpty() }?.let { keys ->
            builder.appendQueryParameter("filters", keys.joinToString(","))
        }
        val target = builder.build().toString()
        val networkResult = ContentApi.fetch(api, target)
        return (networkResult as? NetworkResult.Success)?.let { toContentOptions(it) }
    }

    fun markRequested(id: String) {
        updateSafely(id)
    }

    private fun updateSafely(id: String) {
        var oldValue: Map<String, ContentOptions>
        var newValue: Map<String, ContentOptions>
        // Retries when another thread changed the map between the read and compareAndSet, so
        // concurrent writes are not lost; an existing entry for id is replaced with an empty
        // ContentOptions.
        do {
            oldValue = mutableContents.value
            newValue = oldValue.toMutableMap().apply { this[id] = ContentOptions(emptyMap()) }
        } while (!mutableContents.compareAndSet(oldValue, newValue))
    }

    @Suppress("UNCHECKED_CAST")
    private fun toContentOptions(
        networkResult: NetworkResult.Success<List<Map<String, Any>>>,
    ): ContentOptions {
        // Items whose key is missing, not a String or empty, or whose options are missing or
        // empty, are dropped. With duplicate keys the later item wins in toMap.
        val contentMap = networkResult.data
            .map { contentItem ->
                val key = contentItem["key"] as? String ?: ""
                val section = contentItem["options"] as? List<HashMap<String, Any>> ?: emptyList()
                key to section
            }
            .filter { it.first.isNotEmpty() && it.second.isNotEmpty() }
            .toMap()
        return ContentOptions(contentMap)
    }
}
