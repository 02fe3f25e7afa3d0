package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The participants watching a live stream.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Viewers(
    @JsonProperty("participants") val participants: List<Participant>? = null
)
