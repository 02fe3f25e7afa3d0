/*
 * Holds a meeting block's data, mapped by Jackson from JSON keys such as start_time and end_time
 * into a BlockContent subtype.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/**
 * Unknown JSON keys are skipped instead of failing. Duration, times and timestamp have no
 * defaults. Text fields default to empty strings and participants to an empty list. Status is the
 * only mutable field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingContent(
    @JsonProperty("duration") val duration: Int,
    @JsonProperty("inviter") val inviter: String = "",
    @JsonProperty("location") val location: String = "",
    @JsonProperty("notes") val notes: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("status") var status: String = "",
    @JsonProperty("start_time") val startTime: Long,
    @JsonProperty("end_time") val endTime: Long,
    @JsonProperty("participants") val participants: List<MeetingParticipant> = ArrayList(),
    @JsonProperty("timestamp") val timestamp: Int,
    @JsonProperty("owner") private val owner: String = ""
) : BlockContent()
