package com.prirero.android.models.navdoc

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.NavDirectionsType
import com.prirero.android.notes.model.NoteNavDoc

/**
 * Reads a nav doc given as the base type (a function's parameters) as the doc class of its
 * "navtype"; a nav type without its own doc class is read as a plain doc.
 */
class NavDocDeserializer : JsonDeserializer<NavDoc>() {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): NavDoc {
        val node = parser.codec.readTree<JsonNode>(parser)
        val docClass = when (NavDirectionsType.fromNavString(node.path("navtype").asText(null))) {
            NavDirectionsType.DocumentNav -> DocumentNavDoc::class.java
            NavDirectionsType.WebViewNav, NavDirectionsType.MediaNav -> WebViewNavDoc::class.java
            NavDirectionsType.AgendaNav -> AgendaNavDoc::class.java
            NavDirectionsType.ListNav -> DecoratedNavDoc::class.java
            NavDirectionsType.BlocksNav -> RowNavDoc::class.java
            NavDirectionsType.SessionsNav -> SessionsNavDoc::class.java
            NavDirectionsType.ScannerNav -> ScannerNavDoc::class.java
            NavDirectionsType.NoteNav -> NoteNavDoc::class.java
            NavDirectionsType.ConversationNav, NavDirectionsType.NewMessageNav -> MessageNavDoc::class.java
            else -> PlainNavDoc::class.java
        }
        return parser.codec.treeToValue(node, docClass)
    }

    /** A nav doc with only the fields every doc has. */
    class PlainNavDoc : NavDoc()
}
