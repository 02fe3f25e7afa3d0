package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A poll of a live stream: the running execution (null when none runs) and the answer id this
 * user chose.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(
    @JsonProperty("pollExecution") val pollExecution: PollExecution? = null,
    @JsonProperty("userAnswer") val userAnswer: String? = null
)
