package com.prirero.android.models

import com.prirero.android.models.navdoc.NavDoc
import java.io.Serializable
import o.TemplateRenderer

/**
 * A list's filters ([availableFilters]) and the choices picked: for each row value key (or "key"
 * template), the values of which a row must have one.
 */
class FiltersDocument : Serializable {
    var id: String? = null
    var availableFilters: List<Filter> = emptyList()
    val selected: MutableMap<String, MutableSet<String>> = LinkedHashMap()

    fun hashSelectedFilters(): Boolean = selected.values.any { it.isNotEmpty() }

    /** Whether a row of [values] has one of the picked values of each key with a pick. */
    fun matches(values: Map<String, Any?>): Boolean =
        selected.all { (key, choices) -> choices.isEmpty() || valuesOf(key, values).any { it in choices } }

    /** The picks made by filter title (as the filter screen makes them) under their [settings]' "key" templates. */
    fun byKeys(settings: List<FilterSettings>?): FiltersDocument {
        val keys = settings.orEmpty().filterNot { it.isReset }.map { it.templateForComparison }
        return FiltersDocument().also { byKey ->
            availableFilters.forEachIndexed { i, filter ->
                val key = keys.getOrNull(i) ?: return@forEachIndexed
                selected[filter.title]?.let { byKey.selected[key] = it }
            }
        }
    }

    // A "key" template renders to the row's values, split by "|".
    private fun valuesOf(key: String, values: Map<String, Any?>): List<String?> =
        if ("{{" in key) TemplateRenderer.render(key, values).split('|') else listOf(values[key]?.toString())

    companion object {
        @JvmStatic
        fun generateFilterId(navDoc: NavDoc): String = "filters_" + navDoc.id
    }
}
