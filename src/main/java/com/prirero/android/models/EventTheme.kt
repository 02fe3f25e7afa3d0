package com.prirero.android.models

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * The current event's theme document: a "default" section and one section per nav key
 * ("instantiation_nav", "eventslist_nav", ...), each mapping a view key ("navigation_bar",
 * "title", ...) to its style ("font_color", "background_color", ...).
 */
class EventTheme(val json: JsonNode = MissingNode.getInstance()) {

    fun getDefault(): JsonNode = json.path("default")

    @get:JvmName("defaultSection")
    val default: JsonNode get() = getDefault()

    /** The section of [navKey], or the default section when the theme has none for it. */
    fun getNav(navKey: String): JsonNode = json.path(navKey).takeUnless { it.isMissingNode } ?: getDefault()

    /** The section of the activation screens ("activation_screens"), whose button the event list's filters take their colours from. */
    val activationScreens: JsonNode get() = json.path("activation_screens")
}
