/*
 * Maps a row render type to the contrast-mode colors for its parts, keyed by role names such as
 * "title", "subtitle", "background" and "divider". A caller looks up a role in the returned map.
 * Types not listed in the when get an empty map, so every lookup on them yields null.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.RowRenderType

object RowColors {
    @JvmStatic
    fun colorsFor(type: RowRenderType): Map<String, ContrastModeColor> {
        return when (type) {

            // These three types share one palette in which only the subtitle uses Foreground2, and
            // none of them has a divider entry.
            RowRenderType.SpotManSectionHeaderRow, RowRenderType.SpotManNewProfileRow, RowRenderType.PersonRow -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground2,
                "background" to ContrastModeColor.Background4,
            )

            RowRenderType.SpotManItemRow -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground1,
                "background" to ContrastModeColor.Background4,
                "divider" to ContrastModeColor.Background3
            )

            RowRenderType.SyncRow -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground1,
                "background" to ContrastModeColor.Background4,
                "divider" to ContrastModeColor.Background3
            )

            // Sponsor and conversation-message rows carry no subtitle key, so a subtitle lookup
            // for them returns null.
            RowRenderType.SponsorRow -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "background" to ContrastModeColor.Background3
            )

            RowRenderType.TextRowApi -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground2,
                "background" to ContrastModeColor.Background3
            )

            RowRenderType.ConversationMessageRow -> hashMapOf(
                "title" to ContrastModeColor.Foreground1,
                "background" to ContrastModeColor.Background3
            )

            RowRenderType.ConversationRow -> hashMapOf(
                "background" to ContrastModeColor.Background2
            )

            else -> emptyMap()
        }
    }
}
