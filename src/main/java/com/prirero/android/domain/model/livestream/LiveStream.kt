package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A live stream document: who streams it, its state, the cookies its player sends, its live
 * captions (labels by caption id) and whether its Q&A is moderated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveStream(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("provider") val provider: Provider? = null,
    @JsonProperty("state") val state: State? = null,
    @JsonProperty("cookies") val cookies: Map<String, String>? = null,
    @JsonProperty("live_captions_enabled") val liveCaptionsEnabled: Boolean = false,
    @JsonProperty("live_captions_labels") val liveCaptionsLabels: Map<String, String>? = null,
    @JsonProperty("qna_moderation_enabled") val qnaModerationEnabled: Boolean = false,
    @JsonProperty("analytic_params") val analyticParams: Map<String, Any?>? = null
) {
    /** Streams shown by another service's player (not the app's own). */
    fun is3rdParty(): Boolean = Provider.THIRD_PARTY == provider

    enum class Provider {
        STUDIO, RTMPS, STREAMLESS, THIRD_PARTY
    }

    enum class State {
        PENDING, LIVE, FINISHED, PUBLISHED
    }
}
