package com.prirero.android.domain.data.model

import o.eventLockProperties

/**
 * An event installed on this device, as the backend sends it and as the local event store keeps
 * it (one row of `events`). The constructor order is the column order the store readers use.
 */
data class PrireRoEvent(
    var eid: String? = null,
    var pid: String? = null,
    var appEIDPID: String? = null,
    var actCode: String? = null,
    var authKey: String? = null,
    var imgUrl: String? = null,
    var isActivating: Boolean = false,
    var isInvitation: Boolean = false,
    var isTestEvent: Boolean = false,
    var languages: List<String>? = null,
    var mixPanelPID: String? = null,
    var activationUUID: String? = null,
    var privateKey: String? = null,
    var manifest: Map<String, Any?>? = null,
    var nodeUrl: String? = null,
    var parentEvent: String? = null,
    var categoryId: String? = null,
    var eventDescription: Map<String, Any?>? = null,
    var eventSettings: Map<String, Any?>? = null,
    var eventConfig: Map<String, Any?>? = null,
    var metadata: Map<String, Any?>? = null,
    var user: User? = null,
    var timeZoneName: String? = null,
    var stage: String? = null,
    var activeEvent: Boolean = false,
    var isActivationStoryboardChecked: Boolean = false,
    var anonymizedConfig: Map<String, Any?>? = null,
    var anonymizedPid: String? = null,
    /** Whether the event's live streams carry ID3 metadata (live state, poll, Q&A) that the player reports. */
    var id3Enabled: Boolean = false,
    /** The event's Mixpanel project token, which the analytics service sends its events under. */
    var mixpanelToken: String = "",
    /** Whether the event's analytics leave out the person's id. */
    var isAnonymousAnalytics: Boolean = false
) {
    /** The node's answer to this event's activation (its node URLs and app manifest), once loaded. */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    var nodeInfo: com.prirero.android.domain.data.model.node.NodeInfo? = null

    /** The headers that authenticate a request to the event's node (its auth key, as the app socket sends it). */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    val serverAuthHeaders: MutableMap<String, String>
        get() = authKey?.let { mutableMapOf("x-auth-token" to it) } ?: mutableMapOf()

    /** The node's session for this event, once the bootstrap loaded it. */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    var sessionData: Session? = null

    /** The event's bootstrap document (its navs, settings, analytics), once loaded. */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    var bootstrapData: Map<String, Any>? = null

    /** The event's own time zone (by [timeZoneName]), or null when it names none. */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    val timeZone: org.joda.time.DateTimeZone?
        get() = timeZoneName?.takeIf { it.isNotEmpty() }?.let { org.joda.time.DateTimeZone.forID(it) }

    /** The event's start and end: its description's "start_date"/"end_date" in epoch seconds, else unknown. */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    val startDateTime: org.joda.time.DateTime
        get() = dateOf(eventDescription?.get("start_date"))

    @get:com.fasterxml.jackson.annotation.JsonIgnore
    val endDateTime: org.joda.time.DateTime
        get() = dateOf(eventDescription?.get("end_date"))

    /** Whether the event asks for its lock (its lock properties enable it). */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    val isEventLocked: Boolean
        get() = eventLockProperties?.isLockEnabled ?: false

    private fun dateOf(seconds: Any?): org.joda.time.DateTime =
        (seconds as? Number)?.let { org.joda.time.DateTime(it.toLong() * 1000L) } ?: UNKNOWN_DATE_TIME

    companion object {
        /** The start or end of an event whose dates are not known (compared by identity). */
        @JvmField
        val UNKNOWN_DATE_TIME: org.joda.time.DateTime = org.joda.time.DateTime(0L)
    }
}
