package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** The event and person a push notification is for. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class TargetEventInfo(
    @JsonProperty("person_id") @field:JsonProperty("person_id") var personId: String? = null,
    @JsonProperty("event_id") @field:JsonProperty("event_id") var eventId: String? = null
) : Serializable
