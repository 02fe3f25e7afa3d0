/*
 * Jackson fills legalRequirements from the response body; when that key is absent the list stays
 * empty, and any other keys are skipped.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The legal requirements response: `{ "legalRequirements": [...] }`.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegalRequirements {
    var legalRequirements: List<LegalRequirement> = emptyList()
}
