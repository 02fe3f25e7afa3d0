package app

import com.prirero.android.utils.analytics.properties.ListProperty

/**
 * An analytics event about a list: the list's id and, for its filters and search, whether the
 * filters were applied, the filters and the search query.
 */
open class ListEvent(
    name: String,
    listId: String,
    apply: Boolean? = null,
    filters: String? = null,
    query: String? = null
) : AnalyticsEvent(name) {
    init {
        val property = ListProperty()
        property.listId = listId
        property.apply = apply
        property.filters = filters
        property.query = query
        setProperty(property)
    }
}
