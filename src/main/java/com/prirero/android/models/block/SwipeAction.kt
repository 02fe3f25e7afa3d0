package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/** An action a row runs when it is swiped, with the colour and icon shown under it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SwipeAction(
    @JsonProperty("direction") val direction: Direction = Direction.ANY,
    @JsonProperty("background_color") val backgroundColor: String = "",
    @JsonProperty("icon") val icon: String = "",
    @JsonProperty("icon_tint") val iconTint: String = "",
    @JsonProperty("action") val action: JsonNode? = null
) {
    enum class Direction {
        @JsonProperty("any") ANY,
        @JsonProperty("right") RIGHT,
        @JsonProperty("left") LEFT
    }
}
