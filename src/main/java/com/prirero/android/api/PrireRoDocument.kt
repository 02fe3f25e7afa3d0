package com.prirero.android.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A document of the event's document store: its id and its revision ("_id", "_rev"). */
@JsonIgnoreProperties(ignoreUnknown = true)
open class PrireRoDocument : Serializable {
    @JsonProperty("_id")
    var id: String? = null

    @JsonProperty("_rev")
    var revision: String? = null
}
