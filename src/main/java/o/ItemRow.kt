/*
 * A data row that keeps its own title, badge and image URL and passes its id, render type, theme
 * override, navigation events and raw values up to RowSegment.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

data class ItemRow(
    val title: String,
    private val badge: String?,
    val imgUrl: String,
    override val id: String,
    val navEventSpecs: List<NavEvent>,
    val rawData: RenderValues?,
    val rowRenderType: RowRenderType,
    val rowThemeOverride: JsonNode
) : RowSegment(id, rowRenderType, rowThemeOverride, navEventSpecs, rawData)
