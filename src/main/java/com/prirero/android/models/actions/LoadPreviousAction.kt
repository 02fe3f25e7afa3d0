/*
 * Describes a script action that Jackson reads from the JSON keys "label" and "path"; the label is
 * readable anywhere but settable only inside the class.
 */
package com.prirero.android.models.actions

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

class LoadPreviousAction : AppScriptInfo() {

    @JsonProperty("label")
    var label: String? = null
        private set

    @JsonProperty("path")
    override val jsPath = ""

    companion object {

        private const val serialVersionUID = -8099175949491140086L
    }
}
