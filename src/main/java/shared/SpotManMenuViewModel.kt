package shared

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import common.MainApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import o.NavEventHandler
import org.joda.time.DateTime

/** A row of the side menu: its text, its row type and the row doc's own theme directives. */
sealed class SpotManListItem(
    val title: String,
    val renderType: RowRenderType,
    val config: JsonNode,
    internal val events: List<NavEvent>,
    internal val values: Map<String, Any?>?,
    internal val key: String,
) {
    /** The row's key in the menu's list. */
    fun key(): Any = key

    /** The values the row's event targets render with. */
    val target: Map<String, Any?>? get() = values
}

class SpotManHeaderItem(title: String, renderType: RowRenderType, config: JsonNode, key: String) :
    SpotManListItem(title, renderType, config, emptyList(), null, key)

class SpotManMenuItem(
    title: String, val icon: String?, renderType: RowRenderType, config: JsonNode,
    events: List<NavEvent>, values: Map<String, Any?>?, key: String,
) : SpotManListItem(title, renderType, config, events, values, key)

/** The profile row at the menu's top: the person's name, a subtitle and the avatar. */
class SpotManNewProfileItem(
    title: String, val subtitle: String, val avatar: String?, renderType: RowRenderType, config: JsonNode,
    events: List<NavEvent>, values: Map<String, Any?>?, key: String,
) : SpotManListItem(title, renderType, config, events, values, key) {
    /** The person's name (the row's title). */
    val name: String get() = title

    /** The person's image, which the banner layout also shows. */
    val imageUrl: String? get() = avatar
}

/** The sync row, with the time the menu's data was last loaded. */
class SpotManSyncItem(
    title: String, val icon: String?, val lastUpdate: DateTime, renderType: RowRenderType, config: JsonNode, key: String,
) : SpotManListItem(title, renderType, config, emptyList(), null, key)

/**
 * The side menu's state, shared by the activity and the menu: its enum nav doc's rows (null until
 * they are loaded), whether the menu shows, and the action sets a tapped row queues for the menu
 * to run.
 */
class SpotManMenuViewModel : ViewModel() {
    private val rowsFlow = MutableStateFlow<List<SpotManListItem>?>(null)
    val rows: StateFlow<List<SpotManListItem>?> = rowsFlow

    private val uiStateFlow = MutableStateFlow(MenuUiState(false))
    val uiState: StateFlow<MenuUiState> = uiStateFlow

    val actionSets = ObservableState(mutableStateOf(emptyList<ActionSet>()))

    private var navDoc: EnumNavDoc? = null
    private var lastUpdate: DateTime = DateTime.now()

    fun show(visible: Boolean) {
        uiStateFlow.value = MenuUiState(visible)
    }

    /** Takes [navDoc] as the menu's doc and loads its rows, each from its own data source. */
    suspend fun write(navDoc: EnumNavDoc) {
        this.navDoc = navDoc
        rowsFlow.value = rowsOf(navDoc)
    }

    fun updateNavDoc(navDoc: EnumNavDoc) {
        viewModelScope.launch { write(navDoc) }
    }

    /** Loads the rows again; the sync row then shows this time as the last update. */
    @Suppress("UNUSED_PARAMETER")
    fun sync(force: Boolean) {
        val doc = navDoc ?: return
        lastUpdate = DateTime.now()
        updateNavDoc(doc)
    }

    /** A tapped row queues its tap events, which the menu runs (on the screen behind it) before it closes. */
    fun onRowClicked(row: SpotManListItem) {
        val set = ActionSet(row.key, listOf<suspend (LayoutState) -> Unit> {
            NavEventHandler.handle(row.events, null, row.values, MainApplication.instance)
        })
        @Suppress("UNCHECKED_CAST")
        actionSets.update(actionSets.current() as List<ActionSet> + set)
    }

    /** The headers, then the elements that are not in the nav bar; a row whose data gives nothing is left out. */
    private suspend fun rowsOf(doc: EnumNavDoc): List<SpotManListItem> {
        val headers = doc.headers.mapNotNull { row ->
            val info = row.inflater?.loadInfo(null) ?: return@mapNotNull null
            SpotManHeaderItem(info.title.orEmpty(), row.rowRenderType, row.rowThemeOverride, keyOf(row))
        }
        val elements = doc.elements.filterNot { it is SpotManRowNavDoc && it.isInNavBar }.mapNotNull { row ->
            val info = row.inflater?.loadInfo(null) ?: return@mapNotNull null
            val title = info.title.orEmpty()
            when (val type = row.rowRenderType) {
                RowRenderType.SyncRow -> SpotManSyncItem(title, info.image, lastUpdate, type, row.rowThemeOverride, keyOf(row))
                RowRenderType.SpotManProfileRow, RowRenderType.SpotManNewProfileRow -> SpotManNewProfileItem(
                    title, info.subtitle.orEmpty(), info.image, RowRenderType.SpotManNewProfileRow, row.rowThemeOverride,
                    row.navEventSpecs, info.renderValues, keyOf(row))
                else -> SpotManMenuItem(title, info.image, type, row.rowThemeOverride, row.navEventSpecs, info.renderValues, keyOf(row))
            }
        }
        return headers + elements
    }

    private fun keyOf(row: RowNavDoc): String = row.id ?: row.hashCode().toString()
}
