package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A public login's answer: the URL whose query opens the event, when there is one. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsPublicLoginExtraResponse(
    @JsonProperty("url")
    var url: String = ""
)
