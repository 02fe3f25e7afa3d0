package app

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

/**
 * The player's statistics of a live stream as an analytics event of the app: the stream document,
 * the player's buffer and position, the device, and what the player plays.
 */
class StatsEvent(
    documentId: String,
    documentType: String?,
    val buffer: StatsBuffer,
    val device: StatsDevice,
    @JsonProperty("playlist_id") val playlistId: String?,
    @JsonProperty("player_session_id") val playerSessionId: String?,
    val bitrate: Int,
    val codec: String?,
    val resolution: String?,
    @JsonProperty("playlist_uris") val playlistUris: List<String?>,
) : PrireRoAnalyticsEvent("stats", documentId, documentType) {

    class StatsBuffer(
        val details: StatsBufferDetails,
        val count: Int,
        @JsonProperty("current_position") val currentPosition: Long,
    ) {
        class StatsBufferDetails
    }

    class StatsDevice(@JsonProperty("device_id") val deviceId: String)
}
