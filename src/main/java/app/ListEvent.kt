package app

import com.prirero.android.utils.analytics.properties.ListProperty

/** An analytics event about a list (its filters and search), carrying the list's id. */
open class ListEvent(name: String, listId: String) : AnalyticsEvent(name) {
    init {
        val property = ListProperty()
        property.listId = listId
        setProperty(property)
    }
}
