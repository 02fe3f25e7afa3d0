/*
 * A BaseRow that also carries a title, image URL, last-update time and theme override, and is
 * compared by value across all six fields. Its fields cannot be changed, so an update time is
 * changed by building a new row with the companion's helper and using it in place of the old one.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowRenderType
import org.joda.time.DateTime

class SyncRow(
        val title: String,
        val imgUrl: String,
        val lastUpdateDate: DateTime,
        private val id: String,
        val rowRenderType: RowRenderType,
        val rowThemeOverride: JsonNode
) : BaseRow(id, rowRenderType, rowThemeOverride) {

    companion object {
        @JvmStatic
        fun withLastUpdateDate(row: SyncRow, newLastUpdateDate: DateTime): SyncRow {
            // Copies every field except the time. row.id is private, but it can be read here
            // because companion code can see the class's private members.
            return SyncRow(row.title, row.imgUrl, newLastUpdateDate, row.id, row.rowRenderType, row.rowThemeOverride)
        }
    }

    /**
     * Returns the same id that was passed to BaseRow, read from this class's private copy.
     */
    override fun rowId() = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncRow) return false

        if (title != other.title) return false
        if (imgUrl != other.imgUrl) return false
        // The time is part of equality, so a row rebuilt with a new date compares unequal to its
        // older copy.
        if (lastUpdateDate != other.lastUpdateDate) return false
        if (id != other.id) return false
        if (rowRenderType != other.rowRenderType) return false
        if (rowThemeOverride != other.rowThemeOverride) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + lastUpdateDate.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + rowRenderType.hashCode()
        result = 31 * result + rowThemeOverride.hashCode()
        return result
    }

    override fun toString(): String {
        return "SyncRow(title=$title, imgUrl=$imgUrl, lastUpdateDate=$lastUpdateDate, id=$id, rowRenderType=$rowRenderType, rowThemeOverride=$rowThemeOverride)"
    }
}
