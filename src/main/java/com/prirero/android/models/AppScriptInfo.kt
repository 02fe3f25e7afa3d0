package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.utils.ObjectMapperFactory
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
    @set:JvmName("putParams")
    var params: MutableMap<String, Any?> = HashMap(params)

    /** The script's path (callers' other name for jsPath). */
    val path: String
        @JsonIgnore get() = jsPath

    fun setParams(params: Map<String, Any?>) {
        this.params = HashMap(params)
    }

    /** A deep copy of the params (through JSON), which the caller may change. */
    fun cloneParams(): MutableMap<String, Any?> = ObjectMapperFactory.getObjectMapper().let {
        it.readValue(it.writeValueAsBytes(params), jacksonTypeRef<MutableMap<String, Any?>>())
    }

    companion object {
        @JvmStatic
        fun fromPathAndParams(path: String, params: Map<String, Any?>?): AppScriptInfo = AppScriptInfo(path, params ?: emptyMap())

        /** The same script with its own copy of the params. */
        @JvmStatic
        fun clone(info: AppScriptInfo): AppScriptInfo = AppScriptInfo(info.jsPath, info.cloneParams())
    }
}
