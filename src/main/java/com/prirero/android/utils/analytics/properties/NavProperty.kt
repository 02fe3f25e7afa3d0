package com.prirero.android.utils.analytics.properties

import app.AnalyticsProperty

/** The nav (screen) an analytics event is about, and the document it shows. */
class NavProperty : AnalyticsProperty() {
    var navId: String? = null
    var documentId: String? = null
    var documentType: String? = null
    var doNotTrack: Boolean = false
}
