package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.FilterSettings

/** A row list nav's doc that may be searched ("searchable") and filtered by its "filters". */
@JsonIgnoreProperties(ignoreUnknown = true)
open class SearchableAndFilterableNavDoc : RowNavDoc() {
    @JsonProperty("filters")
    @JvmField var filterSettings: List<FilterSettings>? = null

    @JsonProperty("searchable")
    @JvmField var searchable: Boolean = false

    fun getFilterSettings(): List<FilterSettings>? = filterSettings

    fun isSearchable(): Boolean = searchable

    fun getId(): String? = id
}
