package com.prirero.android.models

import java.io.Serializable

/** An app script to run: its path on the event's node and its parameters (navigation-bar actions extend it). */
open class AppScriptInfo(
    val path: String = "",
    val params: Map<String, Any?> = emptyMap()
) : Serializable
