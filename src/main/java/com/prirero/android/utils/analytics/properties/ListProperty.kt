package com.prirero.android.utils.analytics.properties

import app.AnalyticsProperty

/** The list an analytics event is about. */
class ListProperty : AnalyticsProperty() {
    var listId: String? = null
}
