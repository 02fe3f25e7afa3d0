package com.prirero.android.utils.analytics.properties

import app.AnalyticsProperty

/** The list an analytics event is about, with its applied filters and search query. */
class ListProperty : AnalyticsProperty() {
    var listId: String? = null
    var apply: Boolean? = null
    var filters: String? = null
    var query: String? = null
}
