/*
 * Defines an analytics event whose constructor properties Jackson writes under snake_case keys.
 * Defaults are filled in at construction: a fixed app version, a random jitter and the current
 * session id.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import o.AnalyticsEventBase
import o.RawPayloadProvider

/**
 * The jitter is drawn from 0 to 10000 inclusive, and the session id is read from the provider each
 * time an event is built.
 */
open class PrireRoAnalyticsEvent(
    name: String,
    @JsonProperty("document_id")
    val docId: String,
    @JsonProperty("document_type")
    val type: String?,
    @JsonProperty("app_version")
    val appVersion: String = "2.10.1",
    val jitter: Long = (0L..10000L).random(),
    @field:JsonIgnore
    val doNotTrack: Boolean = false,
    @JsonProperty("session_id")
    val sessionId: String? = RawPayloadProvider.getInstance().sessionId
) : AnalyticsEventBase(name), app.AnalyticEvent {
    /**
     * This property is hidden from JSON, and it gives an empty string when the inherited name is
     * null.
     */
    @get:JsonIgnore
    override val eventName: String get() = name ?: ""
}
