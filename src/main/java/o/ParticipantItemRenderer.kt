/*
 * Renders one participant row and then a divider for a list index, skipping work when the composer
 * reports unchanged inputs.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Participant

class ParticipantItemRenderer(
    private val participants: List<Participant>,
    private val itemContent: (Participant) -> Unit,
    private val changed: Int,
    private val colors: LiveStreamColors
) : (ItemScope, Int, UiComposer, Int) -> Unit {
    override fun invoke(
        itemScope: ItemScope,
        index: Int,
        composer: UiComposer,
        changed: Int
    ) {
        var dirty = changed
        // Unset slot bits are filled from comparisons: 2 or 4 for the item scope, 16 or 32 for the
        // index.
        if ((changed and 0xE) == 0) {
            dirty = (if (composer.hasChanged(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.hasChangedInt(index)) 32 else 16
        }
        // Example: changed 0x80 with scope and index unchanged gives dirty 0x92, so the masked xor
        // is zero and the group may be skipped.
        if (((dirty and 0x2DB) xor 0x92) == 0 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            val participant = participants[index]
            var participantDirty = dirty and 0xE
            if ((participantDirty and 0x70) == 0) {
                participantDirty = participantDirty or if (!composer.hasChanged(participant)) 16 else 32
            }
            if (((participantDirty and 0x2D1) xor 0x90) == 0 && composer.isSkipping()) {
                composer.skipGroup()
            } else {
                LiveStreamSections.participantRow(
                    ModifierSizing.itemModifier(UiModifier.Empty),
                    participant,
                    itemContent,
                    composer,
                    (participantDirty and 0x70) or 6 or (this.changed and 0x380)
                )
                // Needs at least two background colours; the divider uses the second.
                DividerLine.draw(null, colors.background[1], 0.0f, 0.0f, composer, 0, 13)
            }
        }
    }
}
