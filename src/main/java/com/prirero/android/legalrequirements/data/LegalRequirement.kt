package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * One legal document the user has to accept: its id, the link to the document with the label
 * shown for it, and whether the user has accepted it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegalRequirement : Serializable {
    @JvmField
    var id: String = ""

    @JvmField
    var link: String = ""

    @JvmField
    var linkLabel: String = ""

    @JvmField
    var isAccepted: Boolean = false
}
