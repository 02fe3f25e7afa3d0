package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A question asked in a live stream's Q&A. sent is in seconds; pid and participant are null for an
 * anonymous question. The question being answered now has the status highlighted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Question(
    @JsonProperty("id") val id: String,
    @JsonProperty("question") val question: String,
    @JsonProperty("pid") val pid: String? = null,
    @JsonProperty("participant") val participant: String? = null,
    @JsonProperty("sent") val sent: Long = 0L,
    @JsonProperty("status") val status: Status? = null
) {
    enum class Status {
        highlighted
    }
}
