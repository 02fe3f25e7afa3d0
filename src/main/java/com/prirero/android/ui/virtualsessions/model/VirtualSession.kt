package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A virtual session (live stream document): its provider, its state, whether it is live and its start
 * (seconds since the epoch).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VirtualSession(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("provider") val provider: Provider? = null,
    @JsonProperty("state") val state: State? = null,
    @JsonProperty("is_live") val isLive: Boolean = false,
    @JsonProperty("start_time") val startTime: Long? = null,
    @JsonProperty("qna_moderation_enabled") val qnaModerationEnabled: Boolean = false,
    @JsonProperty("analytic_params") val analyticParams: Map<String, Any?>? = null
) {
    val isPublished: Boolean
        get() = State.PUBLISHED == state

    /** Streams shown by another service's player (not the app's own). */
    fun is3rdParty(): Boolean = Provider.THIRD_PARTY == provider

    enum class Provider {
        STUDIO, RTMPS, STREAMLESS, THIRD_PARTY
    }

    enum class State {
        PENDING, LIVE, FINISHED, PUBLISHED
    }
}
