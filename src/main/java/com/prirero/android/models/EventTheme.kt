package com.prirero.android.models

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.ObjectMapperFactory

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

    /** The section of [navDoc]'s nav type. */
    fun getNav(navDoc: NavDoc?): JsonNode = getNav(navDoc?.navtype ?: "")

    /**
     * A block's directives: the default section's entry for its type string, overlaid key by key
     * by the nav's entry for it and then by the block's own theme.
     */
    fun getBlock(type: BlockType, navDirectives: JsonNode?, blockOverride: JsonNode?): JsonNode {
        val merged = ObjectMapperFactory.getObjectMapper().createObjectNode()
        for (layer in listOf(getDefault().path(type.typeString), navDirectives?.path(type.typeString), blockOverride)) {
            layer?.fields()?.forEach { (key, value) ->
                val current = merged.get(key)
                if (current is ObjectNode && value is ObjectNode) current.setAll<JsonNode>(value) else merged.set<JsonNode>(key, value.deepCopy())
            }
        }
        return merged
    }

    /**
     * A row's directives: the default section's entry for its type string, overlaid by the row's
     * own theme node and then by its nav doc's row theme override.
     */
    fun getRow(type: RowRenderType?, rowNode: JsonNode?, docOverride: JsonNode?): JsonNode {
        val merged = ObjectMapperFactory.getObjectMapper().createObjectNode()
        for (layer in listOf(type?.let { getDefault().path(it.rowType) }, rowNode, docOverride)) {
            layer?.fields()?.forEach { (key, value) ->
                val current = merged.get(key)
                if (current is ObjectNode && value is ObjectNode) current.setAll<JsonNode>(value) else merged.set<JsonNode>(key, value.deepCopy())
            }
        }
        return merged
    }

    /** The section of the activation screens ("activation_screens"), whose button the event list's filters take their colours from. */
    val activationScreens: JsonNode get() = json.path("activation_screens")
}
