package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.NavEvent
import java.io.Serializable

/**
 * A navigation document: one screen of the app as its JSON describes it (its id and nav type,
 * title, the events its rows fire, its page parameters and remote data sources).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
abstract class NavDoc : Serializable {
    @JvmField var id: String? = null
    @JvmField var navtype: String? = null
    @JvmField var title: String? = null
    @JvmField var analyticParams: Map<String, Any?>? = null
    @JvmField var navEventSpecs: List<NavEvent> = emptyList()
    @JvmField var pageParams: Map<String, Any?> = emptyMap()
    @JvmField var dsContext: Map<String, Any?>? = null
    @JvmField var remoteDs: Map<String, Any?>? = null
    @JvmField var remoteDsFilters: Map<String, Any?>? = null
    @JvmField var gridLayout: Boolean = false
    /** The screen covers the bottom bar (its JSON "fullscreen"). */
    var isFullscreen: Boolean = false

    fun useGridLayout(): Boolean = gridLayout

    /** The screen this doc opens, by its nav type. */
    @get:JsonIgnore
    val navDirectionsType: NavDirectionsType get() = NavDirectionsType.fromNavString(navtype)
}
