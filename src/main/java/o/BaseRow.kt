package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowRenderType

/** A row of a nav doc's list (the side menu's rows): its key, its row type and the theme directives of its doc. */
abstract class BaseRow(private val key: String, val renderType: RowRenderType, val themeOverride: JsonNode) {
    /** The row's key in its list. */
    open fun rowId(): String = key
}
