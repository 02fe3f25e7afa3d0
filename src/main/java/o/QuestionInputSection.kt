/*
 * Draws a card that holds a question text field with a send control beside it, and, when enabled,
 * a row below with a checkbox for asking anonymously. The caller's inputState carries the typed
 * text and the field's focus flag, and the field writes both back into it. Those values then
 * decide what appears: the send button appears only when there is text, a spinner appears only
 * when there is no text and showProgress is set, and the checkbox row appears only while the field
 * is focused or keepAnonymousOptionVisible is true. Pressing send hands the current text and
 * checkbox value to onSend. Per-parameter change flags let the whole card skip work when nothing
 * changed, and the function registers itself to be re-run later.
 */
package o

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import o.ShapeTypes as RoomDatabase

// Question input card: a text field with a send button, and an optional row to ask anonymously.
class QuestionInputSection : ScreenContent {
    /**
     * The single static entry point. It keeps no fields, so every piece of state lives in
     * inputState, in the composer's remembered slots or in the saveable checkbox value.
     */
    companion object {
        /**
         * changed packs three flag bits per parameter, starting at bit 1 in declaration order,
         * with bit 0 as a force flag. Bits 1-3 belong to modifier, 4-6 to inputState, and so on up
         * to 16-18 for keepAnonymousOptionVisible. defaults has one bit per parameter in the same
         * order, so 1 is modifier and 0x20 is keepAnonymousOptionVisible. A set default bit means
         * the caller's argument is ignored and a default is supplied.
         */
        @JvmStatic
        fun questionInput(
            modifier: UiModifier,
            inputState: QuestionInputState,
            onSend: (String, Boolean) -> Unit,
            anonymousOptionEnabled: Boolean,
            showProgress: Boolean,
            keepAnonymousOptionVisible: Boolean,
            parentComposer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            // This opens a restartable group that must be closed by the endRestartGroup call at
            // the very end, on both the skip path and the draw path.
            val composer = parentComposer.startRestartGroup(2138911388)
            val modifierDefaulted = defaults and 1
            var dirty: Int
            var modifierValue: UiModifier
            // This is a var because a defaulted value is replaced with false before drawing, and
            // the replaced value is what the restart lambda passes on.
            var keepVisible = keepAnonymousOptionVisible
            if (modifierDefaulted != 0) {
                // A defaulted modifier gets flag value 6 in its slot. Under the skip mask this
                // reduces to 2, the "unchanged" value, so a defaulted parameter never by itself
                // prevents skipping.
                dirty = changed or 6
                modifierValue = modifier
            } else if ((changed and 0xe) == 0) {
                modifierValue = modifier
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                modifierValue = modifier
                dirty = changed
            }
            // The same pattern repeats for each later parameter, with the slot shifted three bits
            // each time. For inputState the values are 0x30 when defaulted, and 32 or 16 for
            // changed or unchanged. Boolean parameters are compared with changedBoolean.
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(inputState)) 32 else 16
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changed(onSend)) 256 else 128
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.changedBoolean(anonymousOptionEnabled)) 2048 else 1024
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or if (composer.changedBoolean(showProgress)) 16384 else 8192
            }
            // The default bit is kept so that keepVisible can be forced to false only on the path
            // that actually draws.
            val keepVisibleDefaulted = defaults and 0x20
            if (keepVisibleDefaulted != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or if (composer.changedBoolean(keepVisible)) 131072 else 65536
            }
            // 0x12492 is 2+16+128+1024+8192+65536, which is the "unchanged" value in each of the
            // six slots with bit 0 clear. Skipping therefore happens only when every parameter is
            // unchanged, nothing is forced, and the composer reports it may skip.
            if (((dirty and 0x5b6db) xor 0x12492) == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Defaults are applied only here, after the skip test. A defaulted modifier
                // becomes a full-width modifier.
                if (modifierDefaulted != 0) {
                    modifierValue = Sizing.fillMaxWidth(UiModifier.EMPTY)
                }
                if (keepVisibleDefaulted != 0) {
                    keepVisible = false
                }
                // The string and color providers are read from composition locals. Both are used
                // inside the card content lambda below.
                val strings = composer.consume(StringProviderLocal.getLocal()) as StringProvider
                val colors = composer.consume(AppColorsLocal.getLocal()) as AppColors
                // The hint text is computed on the first composition and then reused from the
                // slot. Later changes to what strings returns do not refresh it, because this
                // group has no key to compare against.
                composer.startReplaceableGroup(-492369756)
                var rememberedHint = composer.rememberedValue()
                if (rememberedHint === UiComposer.Companion.empty()) {
                    rememberedHint = strings.getString("qna.input.hint")
                    composer.updateRememberedValue(rememberedHint)
                }
                composer.endReplaceableGroup()
                val hint: String = rememberedHint as String
                // The anonymous label is cached the same way as the hint, in its own group.
                composer.startReplaceableGroup(-492369756)
                var rememberedAnonymous = composer.rememberedValue()
                if (rememberedAnonymous === UiComposer.Companion.empty()) {
                    rememberedAnonymous = strings.getString("qna.input.anonymous")
                    composer.updateRememberedValue(rememberedAnonymous)
                }
                composer.endReplaceableGroup()
                val anonymous: String = rememberedAnonymous as String
                composer.consume(AndroidLocals.configuration())
                (composer.consume(AndroidLocals.context()) as Context).resources
                // This literal becomes the send icon's content description.
                val sendDescription = "Send question button"
                // Checkbox state starts false because of the factory lambda. Both the send handler
                // and the checkbox row read it, and the checkbox handler is the only code here
                // that writes it.
                val anonymousChecked: MutableValue<Boolean> = SaveableState.rememberSaveable(
                    arrayOf<Any>(), null, null,
                    { MutableValues.of(false) }, composer, 6
                )
                // This 8 dp value is passed to the card together with the medium shape and the two
                // colors that follow.
                val showValue: Float = DpUnit.of(8.0f)
                val shape: RoomDatabase.write = ThemeHolder.shapes(composer).medium
                val onSurface: Long = colors.backgrounds[0].color
                val onPrimary: Long = ColorValue.defaultColor()
                // In the content lambda, masking with 0xb keeps the force bit and the low bits of
                // its single slot. A result of 2 after the xor check means the card reported no
                // change, so the content is skipped.
                val cardContent: (UiComposer, Int) -> Unit = { innerComposer, innerChanged ->
                    if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        // This column, padded 8 dp, stacks the input row above the optional
                        // anonymous row.
                        val columnModifier = Paddings.padding(UiModifier.EMPTY, DpUnit.of(8.0f))
                        innerComposer.startReplaceableGroup(-483455358)
                        val columnArrangement = Arrangements.top()
                        val columnPolicy = ColumnLayout.measurePolicy(
                            columnArrangement,
                            Alignments.Companion.start(), innerComposer
                        )
                        innerComposer.startReplaceableGroup(-1323940314)
                        // Density, layout direction and view configuration are read here so they
                        // can be stamped onto the layout node below.
                        val columnDensity = innerComposer.consume(LayoutLocals.density()) as ScreenDensity
                        val columnDirection = innerComposer.consume(LayoutLocals.layoutDirection()) as LayoutDirection
                        val columnTouch = innerComposer.consume(LayoutLocals.viewConfiguration()) as TouchConfiguration
                        val columnFactory: () -> UiNode = UiNode.Companion.factory()
                        val columnMaterializer: (NodeUpdater<UiNode>, UiComposer, Int) -> Unit =
                            LayoutMaterializer.materializerOf(columnModifier)
                        // Building nodes requires a NodeApplier. Any other applier makes this
                        // throw before a node is started.
                        if (innerComposer.getApplier() !is NodeApplier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        innerComposer.startReusableNode()
                        // A new node is created only while inserting. On recomposition the
                        // existing node at this position is reused.
                        if (innerComposer.isInserting()) {
                            innerComposer.createNode(columnFactory)
                        } else {
                            innerComposer.useNode()
                        }
                        // Reuse is switched off while the measure policy and locals are written
                        // onto the node, then switched back on.
                        innerComposer.disableReusing()
                        NodeUpdates.set(innerComposer, columnPolicy, UiNode.Companion.setMeasurePolicy())
                        NodeUpdates.set(innerComposer, columnDensity, UiNode.Companion.setDensity())
                        NodeUpdates.set(innerComposer, columnDirection, UiNode.Companion.setLayoutDirection())
                        NodeUpdates.set(innerComposer, columnTouch, UiNode.Companion.setViewConfiguration())
                        innerComposer.enableReusing()
                        // The materializer applies the column's modifier to the node that was just
                        // created or reused.
                        columnMaterializer.invoke(NodeUpdater(innerComposer), innerComposer, 0)
                        innerComposer.startReplaceableGroup(2058660585)
                        innerComposer.startReplaceableGroup(-1163856341)
                        val inputRowModifier = Sizing.fillMaxWidth(UiModifier.EMPTY)
                        // The input row uses 8 dp gaps between the field and whatever sits in the
                        // send slot.
                        val inputRowArrangement = Arrangements.spacedBy(DpUnit.of(8.0f)) as Arrangements.Horizontal
                        innerComposer.startReplaceableGroup(693286680)
                        val inputRowPolicy = RowLayout.measurePolicy(
                            inputRowArrangement,
                            Alignments.Companion.top(), innerComposer
                        )
                        innerComposer.startReplaceableGroup(-1323940314)
                        val inputRowDensity = innerComposer.consume(LayoutLocals.density()) as ScreenDensity
                        val inputRowDirection = innerComposer.consume(LayoutLocals.layoutDirection()) as LayoutDirection
                        val inputRowTouch = innerComposer.consume(LayoutLocals.viewConfiguration()) as TouchConfiguration
                        val inputRowFactory: () -> UiNode = UiNode.Companion.factory()
                        val inputRowMaterializer: (NodeUpdater<UiNode>, UiComposer, Int) -> Unit =
                            LayoutMaterializer.materializerOf(inputRowModifier)
                        if (innerComposer.getApplier() !is NodeApplier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        innerComposer.startReusableNode()
                        if (innerComposer.isInserting()) {
                            innerComposer.createNode(inputRowFactory)
                        } else {
                            innerComposer.useNode()
                        }
                        innerComposer.disableReusing()
                        NodeUpdates.set(innerComposer, inputRowPolicy, UiNode.Companion.setMeasurePolicy())
                        NodeUpdates.set(innerComposer, inputRowDensity, UiNode.Companion.setDensity())
                        NodeUpdates.set(innerComposer, inputRowDirection, UiNode.Companion.setLayoutDirection())
                        NodeUpdates.set(innerComposer, inputRowTouch, UiNode.Companion.setViewConfiguration())
                        innerComposer.enableReusing()
                        inputRowMaterializer.invoke(NodeUpdater(innerComposer), innerComposer, 0)
                        innerComposer.startReplaceableGroup(2058660585)
                        innerComposer.startReplaceableGroup(-678309503)
                        val inputRowScope = RowScopeImpl.instance as RowContentScope
                        // Weight 1 with fill lets the field take all row width that the fixed-size
                        // send slot leaves over.
                        val fieldModifier = inputRowScope.weight(UiModifier.EMPTY, 1.0f, true)
                        // The focus handler is rebuilt only when inputState changes identity.
                        // Otherwise the remembered lambda is reused. Its writes to
                        // inputState.focused are what the anonymous-row condition later reads.
                        innerComposer.startReplaceableGroup(1157296644)
                        val stateChangedForFocus = innerComposer.changed(inputState)
                        var focusHandler = innerComposer.rememberedValue()
                        if (stateChangedForFocus || focusHandler === UiComposer.Companion.empty()) {
                            focusHandler = { focusState: FocusInfo ->
                                inputState.focused.value = focusState.isFocused
                            }
                            innerComposer.updateRememberedValue(focusHandler)
                        }
                        innerComposer.endReplaceableGroup()
                        @Suppress("UNCHECKED_CAST")
                        val focusedFieldModifier = FocusModifiers.onFocusChanged(
                            fieldModifier,
                            focusHandler as (FocusInfo) -> Unit
                        )
                        @Suppress("UNCHECKED_CAST")
                        val text = (inputState.text as ObservableValue<String>).value
                        val fieldShape = CornerShapes.rounded(100)
                        // Field colors use the primary foreground and the second background color,
                        // and pass transparent for three further color slots.
                        val fieldColors = TextFieldStyle.colors(
                            colors.foregrounds[0].color,
                            0L, colors.backgrounds[1].color, 0L, 0L, ColorValue.transparent(), ColorValue.transparent(),
                            ColorValue.transparent(), 0L, innerComposer, 2096922
                        )
                        // Typed text goes straight into inputState.text, and the field displays
                        // that same value. This makes inputState the single holder of the text, so
                        // the send branch below sees every edit.
                        innerComposer.startReplaceableGroup(1157296644)
                        val stateChangedForValue = innerComposer.changed(inputState)
                        var valueHandler = innerComposer.rememberedValue()
                        if (stateChangedForValue || valueHandler === UiComposer.Companion.empty()) {
                            valueHandler = { newText: String ->
                                inputState.text.value = newText
                            }
                            innerComposer.updateRememberedValue(valueHandler)
                        }
                        innerComposer.endReplaceableGroup()
                        // The placeholder draws the cached hint in the secondary foreground color
                        // and skips itself when it reports no change.
                        val placeholder: (UiComposer, Int) -> Unit = { placeholderComposer, placeholderChanged ->
                            if (((placeholderChanged and 0xb) xor 2) == 0 && placeholderComposer.isSkipping()) {
                                placeholderComposer.skipToGroupEnd()
                            } else {
                                TextComponent.text(
                                    hint, UiModifier.EMPTY, colors.foregrounds[1].color, 0L, null, null, null, 0L,
                                    null, null, 0L, 0, false, 0, null, null, placeholderComposer, 0, 0, 65528
                                )
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        InputField.textField(
                            text, valueHandler as (String) -> Unit, focusedFieldModifier, false, false, null,
                            null,
                            ComposeSupport.composableLambda(innerComposer, -819898401, placeholder), null, null, false,
                            null, null, null, true,
                            0, null, fieldShape as ShapeSpec, fieldColors, innerComposer, 12582912, 24576, 114552
                        )
                        // The send slot is ButtonSize square: aspect ratio 1, centered vertically.
                        // The spinner reuses the same modifier, so switching between button and
                        // spinner keeps the slot's size.
                        val sizedButtonModifier = Sizing.size(UiModifier.EMPTY, ButtonSize.get())
                        val buttonModifier = ModifierRatios.aspectRatio(
                            inputRowScope.align(
                                sizedButtonModifier,
                                Alignments.Companion.centerVertically()
                            ), 1.0f
                        )
                        @Suppress("UNCHECKED_CAST")
                        if ((inputState.text as ObservableValue<String>).value.length > 0) {
                            innerComposer.startReplaceableGroup(7878942)
                            val buttonShape = CornerShapes.rounded(100)
                            val buttonColors = ButtonStyle.colors(
                                colors.accent,
                                colors.onAccent, 0L, 0L, innerComposer, 12
                            )
                            // The click handler is rebuilt when onSend, inputState or the checkbox
                            // state object changes.
                            innerComposer.startReplaceableGroup(1618982084)
                            val sendChanged = innerComposer.changed(onSend)
                            val stateChangedForSend = innerComposer.changed(inputState)
                            val checkedChangedForSend = innerComposer.changed(anonymousChecked)
                            var sendHandler = innerComposer.rememberedValue()
                            if ((sendChanged or stateChangedForSend or checkedChangedForSend) ||
                                sendHandler === UiComposer.Companion.empty()
                            ) {
                                // Text and the anonymous flag are read when the button is clicked,
                                // not when the handler is built. The values sent are therefore the
                                // ones current at the moment of the click.
                                sendHandler = {
                                    onSend(
                                        (inputState.text as ObservableValue<String>).value,
                                        (anonymousChecked as ObservableValue<Boolean>).value
                                    )
                                }
                                innerComposer.updateRememberedValue(sendHandler)
                            }
                            innerComposer.endReplaceableGroup()
                            val sendContent: (RowContentScope, UiComposer, Int) -> Unit = { _, iconComposer, iconChanged ->
                                if (((iconChanged and 0x51) xor 0x10) == 0 && iconComposer.isSkipping()) {
                                    iconComposer.skipToGroupEnd()
                                } else {
                                    SendIcon.draw(sendDescription, iconComposer, 0)
                                }
                            }
                            // The button gets the remembered handler, the square modifier, a fully
                            // rounded shape and accent colors, with the send icon as its content.
                            ButtonComponent.button(
                                sendHandler as () -> Unit,
                                buttonModifier, false, null, null, buttonShape as ShapeSpec, null, buttonColors, null,
                                ComposeSupport.composableLambda(innerComposer, -819899964, sendContent),
                                innerComposer, 805306368, 348
                            )
                            innerComposer.endReplaceableGroup()
                        } else if (showProgress) {
                            innerComposer.startReplaceableGroup(7879769)
                            ProgressIndicator.show(buttonModifier, innerComposer, 0)
                            innerComposer.endReplaceableGroup()
                        } else {
                            // The empty group keeps the group structure consistent when neither a
                            // button nor a spinner is shown.
                            innerComposer.startReplaceableGroup(7879840)
                            innerComposer.endReplaceableGroup()
                        }
                        // These closes match, in reverse order, the groups and the node the input
                        // row opened: two content groups, the node, the locals group, then the row
                        // group.
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endNode()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                        // Example: option enabled, keepVisible false. The row appears when the
                        // field gains focus and disappears when focus leaves. The checked value
                        // survives this, because it lives in anonymousChecked and not in the row.
                        if (anonymousOptionEnabled && (keepVisible ||
                                (inputState.focused as ObservableValue<Boolean>).value)
                        ) {
                            innerComposer.startReplaceableGroup(-1763459877)
                            // The anonymous row fills the width at a fixed 40 dp height, with its
                            // items packed from the start.
                            val anonymousRowModifier = Sizing.height(
                                Sizing.fillMaxWidth(UiModifier.EMPTY),
                                DpUnit.of(40.0f)
                            )
                            innerComposer.startReplaceableGroup(693286680)
                            val anonymousRowArrangement = Arrangements.start()
                            val anonymousRowPolicy = RowLayout.measurePolicy(
                                anonymousRowArrangement,
                                Alignments.Companion.top(), innerComposer
                            )
                            innerComposer.startReplaceableGroup(-1323940314)
                            val anonymousRowDensity = innerComposer.consume(LayoutLocals.density()) as ScreenDensity
                            val anonymousRowDirection = innerComposer.consume(LayoutLocals.layoutDirection()) as LayoutDirection
                            val anonymousRowTouch = innerComposer.consume(LayoutLocals.viewConfiguration()) as TouchConfiguration
                            val anonymousRowFactory: () -> UiNode = UiNode.Companion.factory()
                            val anonymousRowMaterializer: (NodeUpdater<UiNode>, UiComposer, Int) -> Unit =
                                LayoutMaterializer.materializerOf(anonymousRowModifier)
                            if (innerComposer.getApplier() !is NodeApplier) {
                                throw IllegalStateException("Invalid applier")
                            }
                            innerComposer.startReusableNode()
                            if (innerComposer.isInserting()) {
                                innerComposer.createNode(anonymousRowFactory)
                            } else {
                                innerComposer.useNode()
                            }
                            innerComposer.disableReusing()
                            NodeUpdates.set(innerComposer, anonymousRowPolicy, UiNode.Companion.setMeasurePolicy())
                            NodeUpdates.set(innerComposer, anonymousRowDensity, UiNode.Companion.setDensity())
                            NodeUpdates.set(innerComposer, anonymousRowDirection, UiNode.Companion.setLayoutDirection())
                            NodeUpdates.set(innerComposer, anonymousRowTouch, UiNode.Companion.setViewConfiguration())
                            innerComposer.enableReusing()
                            anonymousRowMaterializer.invoke(NodeUpdater(innerComposer), innerComposer, 0)
                            innerComposer.startReplaceableGroup(2058660585)
                            innerComposer.startReplaceableGroup(-678309503)
                            val anonymousRowScope = RowScopeImpl.instance as RowContentScope
                            val checked = (anonymousChecked as ObservableValue<Boolean>).value
                            // The checkbox handler writes the new value into anonymousChecked. It
                            // is rebuilt only when that state object changes.
                            innerComposer.startReplaceableGroup(1157296644)
                            val checkedChanged = innerComposer.changed(anonymousChecked)
                            var checkedHandler = innerComposer.rememberedValue()
                            if (checkedChanged || checkedHandler === UiComposer.Companion.empty()) {
                                checkedHandler = { isChecked: Boolean ->
                                    anonymousChecked.value = isChecked
                                }
                                innerComposer.updateRememberedValue(checkedHandler)
                            }
                            innerComposer.endReplaceableGroup()
                            @Suppress("UNCHECKED_CAST")
                            val onCheckedChange = checkedHandler as (Boolean) -> Unit
                            // Checked and unchecked colors are both the primary foreground. The
                            // third color is a fixed value made by shifting a 32-bit constant into
                            // the upper half of the packed color.
                            val checkedColor = colors.foregrounds[0].color
                            val uncheckedColor = colors.foregrounds[0].color
                            CheckboxComponent.checkbox(
                                checked, onCheckedChange, null,
                                false, null,
                                CheckboxStyle.colors(
                                    checkedColor,
                                    uncheckedColor,
                                    ColorValue.fromBits(((4294769916L and 0xffffffffL) shl 32).toULong()),
                                    0L, 0L, innerComposer, 24
                                ), innerComposer, 0, 28
                            )
                            // The label uses the cached anonymous text, centered vertically beside
                            // the checkbox.
                            TextComponent.text(
                                anonymous,
                                anonymousRowScope.align(
                                    UiModifier.EMPTY,
                                    Alignments.Companion.centerVertically()
                                ),
                                colors.foregrounds[0].color, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, null, null, innerComposer, 6, 64, 65528
                            )
                            // Six closes unwind the row: content groups, the node, the locals
                            // group, the row group, and finally the group opened for the visible
                            // branch.
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endNode()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                        } else {
                            // The empty else group keeps the group sequence matched when the row
                            // is hidden.
                            innerComposer.startReplaceableGroup(-1763459033)
                            innerComposer.endReplaceableGroup()
                        }
                        // These closes end the column in the same reverse order it was opened.
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endNode()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                    }
                }
                // Only the modifier's slot bits from dirty pass through to the card. The other
                // flags are fixed constants, since the shape, colors and content lambda are
                // produced here rather than supplied by the caller.
                ComposeSupport.card(
                    modifierValue,
                    shape as ShapeSpec, onSurface, onPrimary, null, showValue,
                    ComposeSupport.composableLambda(composer, -819902413, cardContent), composer,
                    (dirty and 0xe) or 0x1b0000, 16
                )
            }
            // A scope is returned only when this group may need to be re-run later. A null result
            // means nothing needs to be registered.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The rerun passes the same arguments with bit 0 set, which fails the skip test
                // and forces a redraw. The defaults mask is unchanged, so any parameter that was
                // defaulted gets its default applied again.
                restartScope.updateScope { restartComposer: UiComposer, _: Int ->
                    questionInput(
                        modifierValue, inputState, onSend, anonymousOptionEnabled, showProgress, keepVisible,
                        restartComposer, changed or 1, defaults
                    )
                }
            }
        }
    }
}
