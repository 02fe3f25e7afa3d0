/*
 * A data row holding a title, subtitle, image and background URLs, and passing its id, render
 * type, theme override, navigation events and raw values up to RowSegment.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

data class ProfileRow(
    val title: String,
    val subtitle: String,
    val imgUrl: String,
    val backgroundUrl: String,
    override val id: String,
    val navEventSpecs: List<NavEvent>,
    val rawData: RenderValues?,
    val rowRenderType: RowRenderType,
    val rowThemeOverride: JsonNode
) :
    RowSegment(id, rowRenderType, rowThemeOverride, navEventSpecs, rawData)
