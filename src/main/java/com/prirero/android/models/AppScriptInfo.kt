package com.prirero.android.models

/** An app script to run: its path on the event's node and its parameters. */
data class AppScriptInfo(
    val path: String,
    val params: Map<String, Any?> = emptyMap()
)
