package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import java.io.Serializable

/**
 * The new-meeting screen (newmeeting_nav): the meeting it shows (none for a new one), where the
 * participants and the durations to pick come from, and the script that creates the meeting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingNavDoc : NavDoc() {
    @JsonProperty("meeting_data")
    var meetingData: MeetingData? = null

    /** Participants are searched as the user types rather than loaded at once. */
    @get:JsonProperty("search_on_demand")
    @set:JsonProperty("search_on_demand")
    var isSearchOnDemand: Boolean = false

    @JsonProperty("participants")
    var participants: SourceList = SourceList()

    @JsonProperty("durations_list")
    var durationsList: SourceList = SourceList()

    @JsonProperty("actions")
    var actions: Actions = Actions()

    /** A list's data source and the templates that render each of its items. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SourceList : Serializable {
        @JsonProperty("ds")
        var dataSource: DataSource = DataSource()

        @JsonProperty("mustache_templates")
        var mustacheTemplates: Map<String, Any?> = emptyMap()

        val sourceLoader: SourceLoader?
            @JsonIgnore get() = SourceLoader.forDataSource(dataSource)
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : Serializable {
        /** Creates the meeting. */
        @JsonProperty("action_button")
        var actionButton: AppScriptInfo = AppScriptInfo()
    }
}

/** A meeting as its screen shows it: start in epoch seconds, duration in minutes. */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingData : Serializable {
    var title: String? = null
    var location: String? = null
    @JsonProperty("start_time")
    var startTime: Long? = null
    var duration: Duration? = null
    var notes: String? = null
    var participants: List<Map<String, Any?>> = emptyList()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Duration : Serializable {
        var value: Int? = null
    }
}
