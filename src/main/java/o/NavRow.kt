/*
 * Base for navigation rows. Of its constructor arguments it keeps only segmentId, which id()
 * returns unless a subclass overrides it.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues

abstract class NavRow(
  private val segmentId: String,
  rowRenderType: RowRenderType,
  rowThemeOverride: JsonNode,
  navEventSpecs: List<NavEvent> = emptyList(),
  rawData: RenderValues? = null,
) {

  open fun id(): String = segmentId

}
