package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

/**
 * A list row whose id is its own property (`o.ItemRow`, `o.ProfileRow`): an [NavRow] with the
 * shared row fields.
 */
abstract class RowSegment(
    open val id: String,
    rowRenderType: RowRenderType,
    rowThemeOverride: JsonNode,
    navEventSpecs: List<NavEvent>,
    rawData: RenderValues?,
) : NavRow(id, rowRenderType, rowThemeOverride, navEventSpecs, rawData)
