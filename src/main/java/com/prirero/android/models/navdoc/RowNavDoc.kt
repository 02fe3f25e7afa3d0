package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader

/**
 * A nav doc shown as one row of another nav (an enum nav's headers and elements): drawn by its
 * "render" like any renderable doc, with its data from its own source ("ds").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class RowNavDoc : RenderableNavDoc() {
    @JsonProperty("ds")
    @JvmField var dataSource: DataSource? = null

    /** The row's height in dp; 0 or less leaves the layout's own. */
    @JsonProperty("row_height")
    @JvmField var rowHeight: Int = 0

    fun getRowHeight(): Int = rowHeight

    @get:JsonIgnore
    override val sourceLoader: SourceLoader? get() = dataSource?.let { SourceLoader.forDataSource(it, id) }
}
