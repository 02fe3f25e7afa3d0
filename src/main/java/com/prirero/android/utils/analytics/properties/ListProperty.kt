package com.prirero.android.utils.analytics.properties

import app.AnalyticsProperty

/** The list an analytics event is about, with its applied filters and search query. */
class ListProperty() : AnalyticsProperty() {
    var listId: String? = null
    var apply: Boolean? = null
    var filters: String? = null
    var query: String? = null

    /** The property of a list (`o.ArrayValueSeparator`). */
    constructor(listId: String) : this() {
        this.listId = listId
    }

    /** Whether the filters were applied, under the name `o.ArrayValueSeparator` sets. */
    var hasBeenApplied: Boolean?
        get() = apply
        set(value) {
            apply = value
        }
}
