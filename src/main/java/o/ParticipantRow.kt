/*
 * Builds one clickable row for a Participant through a composer: a square avatar image at the
 * start, then a weighted column holding the name and subtitle texts. The function first folds the
 * composer's change checks for its three inputs into a dirty mask and skips its body when none of
 * them changed. Otherwise it remembers the avatar bitmap and click handler, emits a row node with
 * a nested column node, and closes every group in reverse order. On exit it registers a restart
 * lambda so the composer can re-run it with the same arguments.
 */
package o

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.ui.virtualsessions.model.Participant

/**
 * Holds ParticipantRow as a static companion function; the class body declares no instance state.
 */
class ParticipantViews : ViewComponent {

    companion object {

        // Row with the participant's avatar, name and subtitle; a click passes the participant's pid to onClick.
        @JvmStatic
        fun ParticipantRow(
            modifier: Modifier,
            participant: Participant,
            onClick: (String) -> Unit,
            composer: Composer,
            i: Int
        ) {
            // The restart group opened here is closed at the end of the function, and every group
            // or node opened in between must be closed before that point.
            val rowComposer = composer.startRestartGroup(398809443)
            // Each parameter owns bits of i: modifier under mask 14, participant under 112,
            // onClick under 896. When the caller left those bits at zero, the composer is asked
            // and adds 4/32/256 for changed or 2/16/128 for unchanged; otherwise the caller's bits
            // are kept. With i = 0 and nothing changed, dirty = 2 + 16 + 128 = 146.
            var dirty = if (i and 14 == 0) {
                i or if (rowComposer.changed(modifier)) 4 else 2
            } else {
                i
            }
            if (i and 112 == 0) {
                dirty = dirty or if (rowComposer.changed(participant)) 32 else 16
            }
            if (i and 896 == 0) {
                dirty = dirty or if (rowComposer.changed(onClick)) 256 else 128
            }
            // Infix and/xor bind tighter than ==, so this tests (dirty and 731) xor 146. The
            // result is zero only when all three inputs report unchanged and bit 0 is clear. If
            // only participant changed, dirty is 162, masked 130, xor gives 16, so the body runs.
            if (dirty and 731 xor 146 == 0 && rowComposer.isSkipping()) {
                rowComposer.skipToGroupEnd()
            } else {
                // Index 0 of these colours is used for the name and index 1 for the subtitle, so
                // the list needs at least two entries.
                val textColors = rowComposer.consume(ThemeLocals.localTextColors()) as TextColors
                rowComposer.startReplaceableGroup(-492369756)
                // The avatar bitmap is built once and remembered across recompositions.
                var avatar: Any? = rowComposer.rememberedValue()
                if (avatar === Composer.empty()) {
                    // The bitmap is a 32 dp square converted with the system display density, so a
                    // density of 2.0 gives 64 by 64 pixels.
                    val bitmap: Bitmap = BitmapConversions.toBitmap(
                        ParticipantAvatars.drawableFor(participant) as Drawable,
                        (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                        (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                        null,
                        4
                    )
                    avatar = PlatformImageBitmap(bitmap)
                    rowComposer.updateRememberedValue(avatar)
                }
                rowComposer.endReplaceableGroup()
                val image = avatar as ImageHandle
                val padded = PaddingModifiers.paddingAll(modifier, Dimensions.dp(8.0f))
                rowComposer.startReplaceableGroup(511388516)
                // The handler is rebuilt whenever onClick or participant changes, so the stored
                // lambda calls the current callback with the current pid. Otherwise the remembered
                // one is reused, which keeps the clickable modifier's input stable.
                val changed = rowComposer.changed(onClick) or rowComposer.changed(participant)
                var onRowClick: Any? = rowComposer.rememberedValue()
                if (changed || onRowClick === Composer.empty()) {
                    onRowClick = { onClick(participant.pid) }
                    rowComposer.updateRememberedValue(onRowClick)
                }
                rowComposer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val clickable = ClickableModifiers.clickable(padded, false, null, null, onRowClick as () -> Unit, 7)
                rowComposer.startReplaceableGroup(693286680)
                val horizontalArrangement = Arrangements.start()
                val rowMeasurePolicy = RowLayout.rowMeasurePolicy(
                    horizontalArrangement,
                    Alignments.top(),
                    rowComposer
                )
                rowComposer.startReplaceableGroup(-1323940314)
                val density = rowComposer.consume(UiLocals.localDensity()) as Density
                val layoutDirection = rowComposer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                val viewConfiguration = rowComposer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
                val rowNodeFactory = UiNode.nodeFactory()
                val rowContent = Materializers.materializerOf(clickable)
                // A node can only be emitted into a tree driven by NodeApplier; any other applier
                // is rejected with IllegalStateException before a node is started.
                if (rowComposer.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                rowComposer.startReusableNode()
                // On first composition a fresh node is created from the factory; on later passes
                // the node already at this slot is reused and only updated below.
                if (rowComposer.isInserting()) {
                    rowComposer.createNode(rowNodeFactory)
                } else {
                    rowComposer.useNode()
                }
                rowComposer.disableReusing()
                // Reuse is switched off while the measure policy, density, layout direction and
                // view configuration are written, then switched back on before the modifier is
                // materialized into the node.
                NodeUpdater.set(rowComposer, rowMeasurePolicy, UiNode.setMeasurePolicy())
                NodeUpdater.set(rowComposer, density, UiNode.setDensity())
                NodeUpdater.set(rowComposer, layoutDirection, UiNode.setLayoutDirection())
                NodeUpdater.set(rowComposer, viewConfiguration, UiNode.setViewConfiguration())
                rowComposer.enableReusing()
                rowContent.invoke(SkippableNodeUpdater(rowComposer), rowComposer, 0)
                rowComposer.startReplaceableGroup(2058660585)
                rowComposer.startReplaceableGroup(-678309503)
                val rowScope: RowContentScope = RowScopeImpl
                // The avatar is fixed at 32 dp, centred vertically in the row, and given an empty
                // content description.
                val avatarModifier = SizeModifiers.size(Modifier, Dimensions.dp(32.0f))
                ImageViews.image(
                    image,
                    "",
                    rowScope.align(avatarModifier, Alignments.centerVertically()),
                    rowComposer
                )
                // Weight 1 with fill true gives the column all the width left after the avatar,
                // with an 8 dp gap at its start, so the texts are ellipsized within that width
                // instead of widening the row.
                val columnModifier = PaddingModifiers.padding(
                    rowScope.weight(Modifier, 1.0f, true),
                    Dimensions.dp(8.0f),
                    0.0f,
                    0.0f,
                    0.0f,
                    14
                )
                val verticalArrangement = Arrangements.top() as Arrangements.Vertical
                rowComposer.startReplaceableGroup(-483455358)
                val columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(
                    verticalArrangement,
                    Alignments.start(),
                    rowComposer
                )
                // The same node setup as the row, repeated so the column reads the locals at its
                // own position.
                rowComposer.startReplaceableGroup(-1323940314)
                val columnDensity = rowComposer.consume(UiLocals.localDensity()) as Density
                val columnLayoutDirection = rowComposer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                val columnViewConfiguration = rowComposer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
                val columnNodeFactory = UiNode.nodeFactory()
                val columnContent = Materializers.materializerOf(columnModifier)
                if (rowComposer.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                rowComposer.startReusableNode()
                if (rowComposer.isInserting()) {
                    rowComposer.createNode(columnNodeFactory)
                } else {
                    rowComposer.useNode()
                }
                rowComposer.disableReusing()
                NodeUpdater.set(rowComposer, columnMeasurePolicy, UiNode.setMeasurePolicy())
                NodeUpdater.set(rowComposer, columnDensity, UiNode.setDensity())
                NodeUpdater.set(rowComposer, columnLayoutDirection, UiNode.setLayoutDirection())
                NodeUpdater.set(rowComposer, columnViewConfiguration, UiNode.setViewConfiguration())
                rowComposer.enableReusing()
                columnContent.invoke(SkippableNodeUpdater(rowComposer), rowComposer, 0)
                rowComposer.startReplaceableGroup(2058660585)
                rowComposer.startReplaceableGroup(-1163856341)
                // A null name or subtitle is shown as empty text, so both text calls always run
                // and the column's group structure stays the same between passes.
                val name = participant.participant ?: ""
                TextViews.text(
                    name, null, textColors.colors[0].color, 0L, null, null, null, 0L, null, null, 0L,
                    TextOverflows.ellipsis(), false, 1, null, null, rowComposer,
                    0, 3136, 55290
                )
                val subtitle = participant.subtitle ?: ""
                TextViews.text(
                    subtitle, null, textColors.colors[1].color, 0L, null, null, null, 0L, null, null, 0L,
                    TextOverflows.ellipsis(), false, 1, null, null, rowComposer,
                    0, 3136, 55290
                )
                // Closes everything in reverse of opening: two content groups, the column node,
                // the column's groups, two row content groups, the row node, then the remaining
                // row groups. Any start added above needs a matching end here in mirrored order.
                rowComposer.endReplaceableGroup()
                rowComposer.endReplaceableGroup()
                rowComposer.endNode()
                rowComposer.endReplaceableGroup()
                rowComposer.endReplaceableGroup()
                rowComposer.endReplaceableGroup()
                rowComposer.endReplaceableGroup()
                rowComposer.endNode()
                rowComposer.endReplaceableGroup()
                rowComposer.endReplaceableGroup()
            }
            // A null scope means nothing read in the body can trigger a restart. Otherwise the
            // lambda re-runs with i or 1, and bit 0 makes the masked skip test non-zero, so a
            // restarted call always runs its body.
            val endRestartGroup = rowComposer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { scopeComposer, _ ->
                    ParticipantRow(modifier, participant, onClick, scopeComposer, i or 1)
                }
            }
        }
    }
}
