/*
 * One answer option of a poll, read from JSON by key; votes defaults to 0, and the key correct
 * maps to isCorrect, which defaults to false.
 */
package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonProperty

data class PollAnswer(
    @JsonProperty("id") val id: String,
    @JsonProperty("text") val text: String,
    @JsonProperty("votes") val votes: Int = 0,
    @JsonProperty("correct") val isCorrect: Boolean = false
)
