package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.ReloadTriggers

/**
 * Where a document's data comes from (its "ds"): given in place (params, or the source data itself), fetched from a
 * URL on the event's node with a method, or produced by a JavaScript path that is posted the
 * params; headers and params may hold templates that the loader renders.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DataSource(
    val sourceType: Type = Type.Enum,
    val method: String? = null,
    val sourceUrl: String? = null,
    val jsPath: String = "",
    val sourceHeaders: Map<String, String>? = null,
    val params: MutableMap<String, Any> = mutableMapOf(),
    val source: Any? = null,
    @JsonProperty("reloadTriggers") val triggers: ReloadTriggers = ReloadTriggers(),
    val renderResponse: Boolean = true
) {
    /** Whether what the source answers is run through the templates before it is shown. */
    fun shouldRenderResponse(): Boolean = renderResponse

    /** The broadcasts on which what the source gave is loaded again. */
    @get:JsonIgnore
    val reloadTriggers: ReloadTriggers get() = triggers

    enum class Type { Enum, URL, JavaScript }
}
