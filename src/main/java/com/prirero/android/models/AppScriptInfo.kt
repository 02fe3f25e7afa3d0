package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * An app script to run: its path on the event's node ("path") and its parameters, which callers
 * add payloads to before running it. Navigation-bar and load-previous actions extend it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class AppScriptInfo @JvmOverloads constructor(
    @JsonProperty("path") open val jsPath: String = "",
    params: Map<String, Any?> = emptyMap()
) : Serializable {
    @JsonProperty("params")
    var params: MutableMap<String, Any?> = HashMap(params)
}
