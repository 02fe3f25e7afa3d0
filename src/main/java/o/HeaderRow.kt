/*
 * A nav row holding a header title. It passes its id, render type and theme override up to NavRow
 * and leaves NavRow's event list and raw data at their defaults. Its own equals and hashCode cover
 * all four fields: rowRenderType is compared by identity, and rowThemeOverride with JsonNode's
 * equals, which compares content.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowRenderType

class HeaderRow(
  val title: String,
  private val id: String,
  val rowRenderType: RowRenderType,
  val rowThemeOverride: JsonNode,
) : NavRow(
  id,
  rowRenderType,
  rowThemeOverride,
) {
  /**
   * Returns the same id string that was handed to NavRow as segmentId.
   */
  override fun id(): String {
    return id
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HeaderRow) return false
    if (title != other.title) return false
    if (id != other.id) return false
    if (rowRenderType !== other.rowRenderType) return false
    if (rowThemeOverride != other.rowThemeOverride) return false
    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + rowRenderType.hashCode()
    result = 31 * result + rowThemeOverride.hashCode()
    return result
  }

  override fun toString(): String {
    return "HeaderRow(" +
      "title=$title, " +
      "id=$id, rowRenderType=$rowRenderType, rowThemeOverride=$rowThemeOverride)"
  }
}
