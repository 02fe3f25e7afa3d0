package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.NavDirectionsType
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.NavEvent
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.models.ds.SourceLoader
import common.RowRenderer
import o.BaseRowInflater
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

    fun getAnalyticParams(): Map<String, Any?>? = analyticParams
    @JvmField var navEventSpecs: List<NavEvent> = emptyList()
    @JvmField var pageParams: Map<String, Any?> = emptyMap()
    var dsContext: Map<String, Any?>? = null
    @JvmField var remoteDs: Map<String, Any?>? = null
    @JvmField var remoteDsFilters: Map<String, Any?>? = null
    @JvmField var gridLayout: Boolean = false
    /** The actions the screen's navigation bar offers ("navigation_bar_actions"). */
    @JsonProperty("navigation_bar_actions")
    var navigationBarActions: List<NavigationBarAction> = emptyList()
    /** The doc's own texts, over the app's translations. */
    var i18n: Map<String, Any>? = null
    /** The screen covers the bottom bar (its JSON "fullscreen"). */
    var isFullscreen: Boolean = false
    /** The items of the screen's toolbar, in order (`o.ToolbarHelper` builds them). */
    var toolbar: List<com.prirero.android.models.ToolbarItem> = emptyList()

    fun useGridLayout(): Boolean = gridLayout

    /** The screen this doc opens, by its nav type. */
    @get:JsonIgnore
    open val navDirectionsType: NavDirectionsType get() = NavDirectionsType.fromNavString(navtype)

    /** How the doc's rows are drawn; a doc without rows has none (RenderableNavDoc reads its "render"). */
    @get:JsonIgnore
    open val renderInfo: RenderInfo get() = RenderInfo()

    /** The render info of the rows of one session type; the same for every type unless a doc says otherwise. */
    open fun getRenderInfo(sessionType: String?): RenderInfo = renderInfo

    /** The templates the rows' strings are rendered with. */
    @get:JsonIgnore
    open val mustacheTemplates: Map<String, Any?> get() = renderInfo.mustacheTemplates

    /** The template the doc's rows render [key] with. */
    fun getMustacheTemplate(key: String): String? = mustacheTemplates[key]?.toString()

    @get:JsonIgnore
    open val rowRenderType: RowRenderType get() = RowRenderType.Null

    open fun getRowRenderType(sessionType: String?): RowRenderType = rowRenderType

    /** The inflater of the doc's rows; a doc without rows has none. */
    @get:JsonIgnore
    open val inflater: BaseRowInflater<*, *>? get() = null

    open fun <I : RowInfo> getRowInfoCalculator(): RowRenderer<I>? = null

    /** The theme the doc gives its rows over the event theme's row section. */
    @get:JsonIgnore
    open val rowThemeOverride: JsonNode get() = MissingNode.getInstance()

    open fun getSessionRowThemeOverride(type: SessionsNavFragment.SessionType): JsonNode = rowThemeOverride

    /** The source of the doc's row data, if its JSON names one. */
    @get:JsonIgnore
    open val sourceLoader: SourceLoader? get() = null

    /** The templates a doc's rows are rendered with (the "mapping" of its render params). */
    open class RenderInfo : Serializable {
        @JvmField var mustacheTemplates: Map<String, Any?> = HashMap()
        private val paginationTemplates = PaginationTemplates()

        fun getMustacheTemplates(): Map<String, Any?> = mustacheTemplates

        fun getPaginationTemplates(): PaginationTemplates = paginationTemplates

        /** The template of the key a paginated doc's rows are grouped and paged by. */
        class PaginationTemplates : Serializable {
            var key: String? = null
        }
    }
}
