/*
 * Draws one answer row: a clickable box filled with a background color from the AnswerState found
 * through AnswerLocals, holding a row of title, colored label chip, text and down arrow, with a
 * thin divider on its bottom edge. AnswerRow first folds a change check for each argument into a
 * bit mask and skips all work when nothing changed and the composer allows skipping. Otherwise it
 * emits a box node and a row node nested inside it, the same way each time: start a reusable node,
 * set measure policy, density, layout direction and view configuration, then apply the modifier.
 * Groups open and close in strict nesting, and at the end the call registers a lambda that reruns
 * it.
 */
package o

import java.util.Locale

object AnswerRows : UiComponent {

    // Clickable row with the title, the upper-cased label on a rounded colored background, the text and a
    // down arrow, with a thin divider laid over it in the same box.
    @JvmStatic
    fun AnswerRow(
        title: String,
        label: String,
        color: Long,
        text: String,
        onClick: () -> Unit,
        composer: UiComposer,
        i: Int
    ) {
        // The fixed key lets the composer match this call to the state it stored on earlier runs,
        // so it must stay the same.
        val composer1 = composer.startRestartGroup(-1047073211)
        val i1: Int
        // Each argument owns a 3-bit slot in i: title 0xe, label 0x70, color 0x380, text 0x1c00,
        // onClick 0xe000. A zero slot is filled from changed(), with the higher value when the
        // argument differs from last time and the lower when it matches, e.g. 4 or 2 for title.
        if ((i and 0xe) == 0) {
            i1 = (if (composer1.changed(title)) 4 else 2) or i
        } else {
            i1 = i
        }
        var i1b = i1
        if ((i and 0x70) == 0) {
            i1b = i1b or (if (composer1.changed(label)) 32 else 16)
        }
        if ((i and 0x380) == 0) {
            i1b = i1b or (if (composer1.changed(color)) 256 else 128)
        }
        if ((i and 0x1c00) == 0) {
            i1b = i1b or (if (composer1.changed(text)) 2048 else 1024)
        }
        val i2 = if ((0xe000 and i) == 0) i1b or (if (composer1.changed(onClick)) 16384 else 8192) else i1b
        // The test is (i2 and 0xb6db) == 0x2492. If all five slots took the lower value, i2 is
        // 2+16+128+1024+8192 = 0x2492 and the call can skip. If title changed, its slot holds 4,
        // the masked value is 0x2490 and the body runs. Bit 0 is in the mask, so a rerun with i or
        // 1 never skips.
        if ((i2 and 0xb6db xor 0x2492) == 0 && composer1.skipping()) {
            composer1.skipToGroupEnd()
        } else {
            // The consumed value is cast to AnswerState, and the code below reads index 0 of
            // backgroundColors and indices 0 to 2 of contentColors.
            val state = composer1.consume(AnswerLocals.localAnswers()) as AnswerState
            val modifier = ClickableModifiers.clickable(
                BackgroundModifiers.background(
                    UiModifier.EMPTY,
                    state.backgroundColors.get(0).color,
                    RectangleShapes.rectangle()
                ),
                false, null, null, onClick, 7
            )
            // Groups opened here and at 52, 74 and 75 are closed in reverse order at 155 to 159;
            // reordering any start or end breaks the nesting the composer expects.
            composer1.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayouts.rememberBoxMeasurePolicy(UiAlignment.Defaults.topStart(), false, composer1)
            composer1.startReplaceableGroup(-1323940314)
            val density = composer1.consume(CompositionLocals.localDensity()) as ScreenDensity
            val direction = composer1.consume(CompositionLocals.localLayoutDirection()) as androidx.compose.ui.unit.LayoutDirection
            val viewConfiguration = composer1.consume(CompositionLocals.localViewConfiguration()) as ViewConfig
            val nodeFactory = UiNode.Ops.nodeFactory()
            val materializer = LayoutMaterializer.materializerOf(modifier)
            // Node creation below only proceeds when the applier is a NodeApplier; any other
            // applier throws.
            if (composer1.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer1.startReusableNode()
            // On first insertion a new node is built from the factory, otherwise the node already
            // in place is reused.
            if (composer1.inserting()) {
                composer1.createNode(nodeFactory)
            } else {
                composer1.useNode()
            }
            // The four properties are set while reusing is disabled and turned back on before the
            // modifier is applied.
            composer1.disableReusing()
            NodeUpdater.set(composer1, measurePolicy, UiNode.Ops.measurePolicySetter())
            NodeUpdater.set(composer1, density, UiNode.Ops.densitySetter())
            NodeUpdater.set(composer1, direction, UiNode.Ops.layoutDirectionSetter())
            NodeUpdater.set(composer1, viewConfiguration, UiNode.Ops.viewConfigurationSetter())
            composer1.enableReusing()
            materializer.invoke(SkippableNodeUpdater<UiNode>(composer1), composer1, 0)
            composer1.startReplaceableGroup(2058660585)
            composer1.startReplaceableGroup(-2137368960)
            val boxScope: BoxArea = BoxAreaInstance.INSTANCE
            // Fixed row height from RowDimensions, with 16 dp and 0 dp padding on its two axes.
            val rowModifier = PaddingModifiers.symmetricPadding(
                SizeModifiers.height(UiModifier.EMPTY, RowDimensions.rowHeight()),
                DpUnit.of(16.0f),
                DpUnit.of(0.0f)
            )
            val verticalAlignment = UiAlignment.Defaults.centerVertically()
            composer1.startReplaceableGroup(693286680)
            val rowMeasurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), verticalAlignment, composer1)
            composer1.startReplaceableGroup(-1323940314)
            val density1 = composer1.consume(CompositionLocals.localDensity()) as ScreenDensity
            val direction1 = composer1.consume(CompositionLocals.localLayoutDirection()) as androidx.compose.ui.unit.LayoutDirection
            val viewConfiguration1 = composer1.consume(CompositionLocals.localViewConfiguration()) as ViewConfig
            val nodeFactory1 = UiNode.Ops.nodeFactory()
            val materializer1 = LayoutMaterializer.materializerOf(rowModifier)
            if (composer1.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer1.startReusableNode()
            if (composer1.inserting()) {
                composer1.createNode(nodeFactory1)
            } else {
                composer1.useNode()
            }
            composer1.disableReusing()
            NodeUpdater.set(composer1, rowMeasurePolicy, UiNode.Ops.measurePolicySetter())
            NodeUpdater.set(composer1, density1, UiNode.Ops.densitySetter())
            NodeUpdater.set(composer1, direction1, UiNode.Ops.layoutDirectionSetter())
            NodeUpdater.set(composer1, viewConfiguration1, UiNode.Ops.viewConfigurationSetter())
            composer1.enableReusing()
            materializer1.invoke(SkippableNodeUpdater<UiNode>(composer1), composer1, 0)
            composer1.startReplaceableGroup(2058660585)
            composer1.startReplaceableGroup(-678309503)
            val rowScope: RowArea = RowAreaInstance.INSTANCE
            // The flags pass title's slot on unchanged (i2 and 0xe) and add 0xc00. The font size
            // packs the bit pattern of 16.0f in the low 32 bits with 1 in the upper half.
            TextViews.text(
                title, null, state.contentColors.get(0).color,
                TextUnits.fromPacked(java.lang.Float.floatToIntBits(16.0f).toLong() and 0xffffffffL or 0x100000000L),
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer1, i2 and 0xe or 0xc00, 64, 65522
            )
            UiElements.spacer(SizeModifiers.width(UiModifier.EMPTY, DpUnit.of(16.0f)), composer1, 6)
            // Background comes before padding in the chain, so the 4 dp rounded color also fills
            // the 4 dp padding around the label.
            val labelModifier = PaddingModifiers.padding(
                BackgroundModifiers.background(
                    UiModifier.EMPTY,
                    color,
                    CornerShapes.roundedCorner(DpUnit.of(4.0f))
                ),
                DpUnit.of(4.0f)
            )
            // Locale.ROOT makes the result the same on every device locale, e.g. "i" becomes "I"
            // even under a Turkish locale.
            val upper: String = label.uppercase(Locale.ROOT)
            TextViews.text(
                upper, labelModifier, ColorConstants.defaultColor(),
                TextUnits.fromPacked(java.lang.Float.floatToIntBits(10.0f).toLong() and 0xffffffffL or 0x100000000L),
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer1, 3072, 64, 65520
            )
            UiElements.spacer(SizeModifiers.width(UiModifier.EMPTY, DpUnit.of(16.0f)), composer1, 6)
            // Weight 1 lets the text take whatever width the title, label, spacers and icon leave.
            // The ellipsis overflow cuts a long text instead of pushing the icon out.
            val choiceModifier = rowScope.weight(UiModifier.EMPTY, 1.0f, true)
            val overflow = TextOverflows.ellipsis()
            // i2 shr 9 and 0xe moves text's slot from bits 10 to 12 down to bits 1 to 3, the slot
            // of the first text argument.
            TextViews.text(
                text, choiceModifier, state.contentColors.get(1).color, 0L, null, null,
                null, 0L, null, null, 0L, overflow, false, 1, null, null, composer1, i2 shr 9 and 0xe, 3136, 55288
            )
            UiElements.spacer(SizeModifiers.width(UiModifier.EMPTY, DpUnit.of(16.0f)), composer1, 6)
            IconViews.icon(
                UiElements.painterResource(com.prirero.watkins.R.drawable.ic_arrow_down_24, composer1),
                "", null, state.contentColors.get(1).color, composer1, 56, 4
            )
            // Closes the row's groups from 83, 85, 107 and 108 and its node, before the divider is
            // added as a second child of the box.
            composer1.endReplaceableGroup()
            composer1.endReplaceableGroup()
            composer1.endNode()
            composer1.endReplaceableGroup()
            composer1.endReplaceableGroup()
            val modifierBase = UiModifier.EMPTY
            // As a box child aligned bottom-center and filling the width, the 0.5 dp divider is
            // drawn over the bottom edge of the row.
            val localModifier = SizeModifiers.fillMaxWidth(
                boxScope.align(modifierBase, UiAlignment.Defaults.bottomCenter())
            )
            val f = DpUnit.of(0.5f)
            DividerViews.divider(localModifier, state.contentColors.get(2).color, f, 0.0f, composer1, 384, 8)
            composer1.endReplaceableGroup()
            composer1.endReplaceableGroup()
            composer1.endNode()
            composer1.endReplaceableGroup()
            composer1.endReplaceableGroup()
        }
        // A non-null scope gets a lambda that reruns AnswerRow with the same arguments and i or 1;
        // by the test at 38, such a rerun always recomposes.
        val scope = composer1.recomposeScope()
        if (scope != null) {
            scope.updateScope { composerArg, _ ->
                AnswerRow(title, label, color, text, onClick, composerArg as UiComposer, i or 1)
            }
        }
    }
}
