package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One participant of a meeting block: the names its initials come from, and its avatar. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingParticipant(
    @JsonProperty("name") val name: String = "",
    @JsonProperty("last_name") val lastName: String = "",
    @JsonProperty("full_name") val fullName: String = "",
    @JsonProperty("image_url") val imageUrl: String = ""
)
