package com.prirero.android.models

import java.io.Serializable

/** The filter choices picked for a list: for each row value key, the values of which a row must have one. */
class FiltersDocument : Serializable {
    val selected: MutableMap<String, MutableSet<String>> = LinkedHashMap()

    /** Whether a row of [values] has one of the picked values of each key with a pick. */
    fun matches(values: Map<String, Any?>): Boolean =
        selected.all { (key, choices) -> choices.isEmpty() || values[key]?.toString() in choices }
}
