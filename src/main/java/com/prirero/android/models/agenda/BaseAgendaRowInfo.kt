package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import java.io.Serializable

/**
 * One row of an agenda day, read from the agenda's JSON. Its "row_type" picks the row class
 * (as AgendaRowType does for the layout): "master" and "banner", anything else a regular row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "row_type",
        visible = true, defaultImpl = RegularAgendaRowInfo::class)
@JsonSubTypes(
        JsonSubTypes.Type(value = RegularAgendaRowInfo::class, name = "regular"),
        JsonSubTypes.Type(value = MasterAgendaRowInfo::class, name = "master"),
        JsonSubTypes.Type(value = BannerAgendaRowInfo::class, name = "banner"))
abstract class BaseAgendaRowInfo : Serializable, AgendaDayRecyclerAdapter.AgendaBinder {

    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("row_type")
    var rowType: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("subtitle")
    var subtitle: String? = null

    /** Start and end times as shown on the row. */
    @JsonProperty("start")
    var start: String? = null

    @JsonProperty("end")
    var end: String? = null

    /** Start and end of the session in epoch seconds, to find the current or next session. */
    @JsonProperty("start_time")
    var startTime: Long? = null

    @JsonProperty("end_time")
    var endTime: Long? = null

    /** The actions a tap on the row runs. */
    @JsonProperty("actions")
    var actions: List<Map<String, Any?>>? = null

    /** The key of the page after this one; the pager reads it from the last row of a page. */
    @JsonProperty("next_page")
    var nextPage: Map<String, Any?>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as BaseAgendaRowInfo
        return id == other.id && rowType == other.rowType && title == other.title &&
                subtitle == other.subtitle && start == other.start && end == other.end &&
                actions == other.actions
    }

    override fun hashCode(): Int = listOf(id, rowType, title, subtitle, start, end, actions).hashCode()
}
