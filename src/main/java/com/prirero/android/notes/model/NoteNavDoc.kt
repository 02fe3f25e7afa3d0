package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc

/**
 * A note screen (note_nav): the note (given in place, or by its data source), the app scripts that
 * save and delete it and that find its parent (a session), and whether the parent's link shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NoteNavDoc : NavDoc() {
    @JsonProperty("ds")
    var dataSource: DataSource? = null

    @JsonProperty("note")
    var note: NoteDocument? = null

    @JsonProperty("parent")
    var parentScript: AppScriptInfo? = null

    @JsonProperty("save")
    var saveScript: AppScriptInfo? = null

    @JsonProperty("delete")
    var deleteScript: AppScriptInfo? = null

    @JsonProperty("hide_session_link")
    private var hideSessionLink: Boolean = false

    fun hideSessionLink(): Boolean = hideSessionLink

    /** The loader of the note's data source, when the doc has one. */
    @get:JsonIgnore
    override val sourceLoader: SourceLoader? get() = dataSource?.let { SourceLoader.forDataSource(it, id) }
}
