/*
 * Renders a caption picker: a disable row followed by one row per track item, with
 * state.playerManager as the shared on/off flag that decides which row is marked. Disabling writes
 * false and clears text track overrides on the repository's ExoPlayer. Picking an item writes
 * true, hands the item to the controller, then reports BottomSheetContent.NONE through onSelect.
 * Both handlers are remembered per state instance. PlayerRepository.instance() must already return
 * a repository, or either click throws IllegalStateException.
 */
package o

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.exoplayer2.ExoPlayer
import com.prirero.android.domain.model.livestream.BottomSheetContent

class BottomSheetSection : SectionComponent {

    companion object {

        @JvmStatic
        @Composable
        fun SheetContent(
            state: BottomSheetState,
            onSelect: (BottomSheetContent) -> Unit,
            items: List<SheetItem>,
        ) {
            // Turns captions off and drops any text track override on the player
            val onDismissCache = remember(state) {
                {
                    // The flag is written before the repository lookup, so it flips even if the
                    // lookup then throws.
                    state.playerManager.value = false
                    val repository = PlayerRepository.instance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    val player: ExoPlayer = repository.controller.player
                    // 3 is the text track type
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                        .clearOverridesOfType(3).build()
                }
            }
            // Turns captions on and selects the given track
            val onSelectCache = remember(state) {
                { item: SheetItem ->
                    state.playerManager.value = true
                    val repository = PlayerRepository.instance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    repository.controller.selectTrack(item)
                }
            }

            Column {
                SheetItemRow(
                    AppTheme.localizer.translate("captions.disable"),
                    !state.playerManager.value,
                ) {
                    onDismissCache()
                }

                // An item with neither title nor subtitle is labeled with an empty string.
                items.forEach { item ->
                    val text =
                        item.title ?: item.subtitle ?: ""

                    // A row is marked only when captions are on and the item itself is selected,
                    // so with captions off only the disable row is marked.
                    SheetItemRow(
                        text,
                        state.playerManager.value && item.selected,
                        onClick = {
                            onSelectCache.invoke(item)
                            onSelect(BottomSheetContent.NONE)
                        }
                    )
                }
            }
        }
    }
}
