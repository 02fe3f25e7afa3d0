package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Both parts are optional and default to null. A signal's other keys (its type) are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(
    val viewers: Viewers? = null,
    val reactions: Reactions? = null
)
