/*
 * One run of a poll sent to recipients, read from JSON where the id comes from _id. It holds the
 * question, its answer options with their votes, the recipient count, and whether results are
 * released, which defaults to false.
 */
package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonProperty

data class PollExecution(
    @JsonProperty("_id") val id: String,
    @JsonProperty("poll_id") val pollId: String,
    @JsonProperty("parent_doc_id") val parentDocId: String,
    @JsonProperty("question") val question: String,
    @JsonProperty("answers") val answers: List<PollAnswer>,
    @JsonProperty("recipients_count") val recipientsCount: Int,
    @JsonProperty("results_released") val resultsReleased: Boolean = false
) {

}
