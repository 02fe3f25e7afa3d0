package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * What a live stream shows when it is opened: its questions, the running poll and the viewers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitialState(
    @JsonProperty("questions") val questions: List<Question>? = null,
    @JsonProperty("poll") val poll: Poll? = null,
    @JsonProperty("viewers") val viewers: Viewers? = null
)
