package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.JsonNode

/**
 * The cached legal documents response: `listOfLinks` maps each document link to its Html content
 * per language, `listOfPdf` maps each language to a PDF link.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CachedLegalDocumentsContainer {
    lateinit var listOfLinks: JsonNode
    var listOfPdf: JsonNode? = null
}
