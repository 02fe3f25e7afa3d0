package o

import android.net.Uri
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class RemotePagingSource(
    doc: RenderableNavDoc,
    private val fetcher: NavDocFetcher,
    private val path: String,
    private val searchQuery: String,
    private val filters: Map<String, List<String>>,
) : PagingSource<String, BaseRowInfo>() {

    private val rowInfoMapper: RowInfoMapper<BaseRowInfo> = RowInfoMapper(doc)

    // Base endpoint built from the event's node url and eid; empty when no event is set
    private val baseUrl: String = with(fetcher) {
        if (this.event != null) {
            event!!.run {
                // The resolved class must have a static read(String, String) returning String,
                // because invoke is called with a null receiver.
                try {
                    val first = 32 - TextUtils.indexOf("", "")
                    val second = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val third = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1
                    (ClassResolver.resolve(first, second, third) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid) as String
                } catch (e: Throwable) {
                    // Reflective calls wrap thrown exceptions, so the cause is rethrown when there
                    // is one. Callers then see the original exception.
                    throw e.cause ?: e
                }
            }
        } else {
            ""
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseRowInfo> {
        // Fails without a network call when no event was set at construction. baseUrl is fixed
        // then and never changes.
        if (baseUrl.isEmpty()) {
            return LoadResult.Error(Throwable("Event url is empty"))
        }

        val search = buildUrl(params.key)

        return when (val response = fetcher.fetch(search)) {
            is NetworkResult.Success -> {
                response.toLoadResult()
            }
            is NetworkResult.Error -> {
                LoadResult.Error(response.exception)
            }
            // Loading is not a final result here, so it is reported as an error.
            NetworkResult.Loading -> {
                // Loading is reported as an error result
                LoadResult.Error(Throwable("Loading shouldn't be emitted in RemotePagingSource"))
            }

        }
    }

    private fun NetworkResult.Success<Map<String, Any?>>.toLoadResult(): LoadResult<String, BaseRowInfo> {
        // Check if we can get data from the `documents` key in the data map
        // Return an error if we can't
        val documents = data["documents"] as? List<*>
            ?: return LoadResult.Error(Throwable("Could not calculate row info"))

        // Loop over the documents and create a RowInfo instance for each one
        // If the RowInfo instance is not null, add it to the list of rows
        // If the RowInfo instance is null, skip it
        val rows = mutableListOf<BaseRowInfo>()
        documents.forEach { item ->
            val itemMap = item as Map<String, Any?>
            // A document without an _id is mapped with an empty id.
            val rowInfo = rowInfoMapper.toRowInfo(mapOf("doc" to itemMap, "_id" to (itemMap["_id"] ?: "")))
            if (rowInfo != null) {
                rows.add(rowInfo)
            }
        }

        // Check if we have any rows
        val isNotEmpty = rows.isNotEmpty()

        // An empty page becomes an error even when a bookmark is present. This happens when there
        // are no documents or every row maps to null, and paging stops there.
        return if (isNotEmpty) {
            // Get the bookmark from the data map
            // if it is not null or empty, set it as the next key
            LoadResult.Page(
                data = rows,
                prevKey = null, // Only paging forward.
                nextKey = (data["bookmark"] as? String).let { nextKey ->
                    if (nextKey.isNullOrEmpty()) null else nextKey
                }
            )
        } else {
            // If we have no rows, check if we have a search query or filters and return an appropriate error
            // Otherwise, return a generic error
            when {
                // Search is checked before filters, so a query with filters and no rows reports
                // NoResultsForSearchQuery.
                searchQuery.isNotEmpty() -> LoadResult.Error(PaginatedListError.NoResultsForSearchQuery)
                filters.isNotEmpty() -> LoadResult.Error(PaginatedListError.NoResultsForFilters)
                else -> LoadResult.Error(PaginatedListError.NoData)
            }
        }
    }

    /**
     * An empty key is treated like null by buildUrl, so a refresh reloads from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String? = ""

    private fun buildUrl(pageToken: String?): String = Uri.parse(baseUrl)
        .buildUpon()
        .apply {
            // The leading slash is removed because appendEncodedPath adds its own separator, and
            // keeping it would give a double slash.
            appendEncodedPath(path.removePrefix("/"))

            // If the pageToken is not null or empty, add it as a query parameter
            // The pageToken is called bookmark in the API
            if (!pageToken.isNullOrEmpty()) {
                appendQueryParameter("bookmark", pageToken)
            }

            // If the search query is not empty, add it as a query parameter
            if (searchQuery.isNotEmpty()) {
                appendQueryParameter("search", searchQuery)
            }

            // If the filters are not empty, add them as query parameters
            if (filters.isNotEmpty()) {
                // Filters with no values are left out. The values for one key are sent as a single
                // comma-joined parameter, e.g. "type" to ["a", "b"] gives one type parameter
                // holding "a,b".
                filters.forEach { (key, values) ->
                    if (values.isNotEmpty()) {
                        appendQueryParameter(key, values.joinToString(","))
                    }
                }
            }
        }
        .build()
        .toString()

}
