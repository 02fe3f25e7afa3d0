package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.DataSource
import java.io.Serializable

/**
 * The agenda nav doc (agenda_nav): the data source its sessions are requested from, its days
 * (each with the first page its day's list asks for), and what an empty day shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AgendaNavDoc : NavDoc() {

    @JsonProperty("ds")
    var dataSource: DataSource = DataSource()

    @JsonProperty("days")
    var days: List<Day> = emptyList()

    @JsonProperty("empty_state")
    var emptyStateData: EmptyStateData? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Day : Serializable {
        @JsonProperty("title")
        var title: String? = null

        /** The page parameters of the day's first page (its date, "limit", ...). */
        @JsonProperty("page")
        var firstPage: Map<String, Any>? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class EmptyStateData : Serializable {
        @JsonProperty("icon")
        var icon: String? = null

        @JsonProperty("label")
        var label: String? = null
    }
}
