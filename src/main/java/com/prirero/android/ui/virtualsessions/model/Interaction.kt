package com.prirero.android.ui.virtualsessions.model

/**
 * Both parts are optional and default to null.
 */
data class Interaction(
    val viewers: Viewers? = null,
    val reactions: Reactions? = null
)
