/*
 * Event model mapped by Jackson with field auto-detection turned off, so only members carrying
 * Jackson annotations take part in JSON. Those members are languages, parent_event, category_id,
 * test_event and timezone. The time zone is held as a DateTimeZone but crosses JSON as its string
 * id, through the timezone getter and its matching setter.
 */
package com.prirero.android.models

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.api.PrireRoDocument
import org.joda.time.DateTimeZone
import java.util.LinkedList
import java.util.Locale

/**
 * With field visibility NONE, plain backing fields such as allowedLocales are never written or
 * read as JSON.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
class EventDocument : PrireRoDocument() {

    /**
     * Kept out of JSON because the zone is mapped only through its string id under timezone.
     */
    @get:JsonIgnore
    var eventTimeZone: DateTimeZone? = null
        protected set

    protected var allowedLanguages: LinkedList<String>? = null

    @JsonProperty("languages")
    fun getAllowedLanguages(): List<String> {
        // A null list is exposed as an empty list, so output holds an empty array rather than
        // null.
        return allowedLanguages ?: emptyList()
    }

    private var allowedLocales: List<Locale>? = null

    @get:JsonProperty("parent_event")
    var parentEvent: String? = null
        private set

    @get:JsonProperty("category_id")
    var categoryId: String? = null
        private set

    @JvmField
    @JsonProperty("test_event")
    var isTestEvent = false

    @JsonProperty("timezone")
    fun getEventTimeZonePersistent(): String? {
        // Writes the zone's id, or null when no zone has been set.
        return if (eventTimeZone != null) eventTimeZone!!.id else null
    }

    fun setEventTimeZonePersistent(timeZoneId: String?) {
        // A null or empty id leaves the current zone unchanged. DateTimeZone.forID throws
        // IllegalArgumentException for an id it does not recognise.
        if (!TextUtils.isEmpty(timeZoneId))
            eventTimeZone = DateTimeZone.forID(timeZoneId)
    }

    /**
     * Includes allowedLocales, which is not part of the JSON form.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("EventDocument{")
        sb.append(", allowedLanguages=").append(allowedLanguages)
        sb.append(", allowedLocales=").append(allowedLocales)
        sb.append(", eventTimeZone=").append(eventTimeZone)
        sb.append(", parentEvent='").append(parentEvent).append('\'')
        sb.append(", categoryId='").append(categoryId).append('\'')
        sb.append(", isTestEvent=").append(isTestEvent)
        sb.append('}')
        return sb.toString()
    }
}
