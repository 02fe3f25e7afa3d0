/*
 * Builds a live-stream sheet as one column. While the hidden flag in the text field state is
 * false, the column shows a banner for the current question, a banner for the current poll, a
 * divider if either banner appeared, the stream body, and a question input when a question exists.
 * Every group opened on the composer is closed in reverse order before the restart scope is read,
 * and that scope re-invokes this function with the captured arguments. Each banner's click handler
 * is cached in a remembered slot and rebuilt only when the input controller or the sheet opener
 * changes.
 */
package o

import android.net.Uri
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.model.Question
import java.util.Locale

/**
 * openSheet also acts as a switch: when it is null, neither banner is drawn and LiveStreamBody
 * receives true for its flag, even if a question or poll is present.
 */
fun QuestionSheet(
    modifier: BeyondBoundsContext,
    event: WebViewNavDoc?,
    question: CalcOffset?,
    poll: PollState?,
    youTubeMetadata: StartObjectScope?,
    uiState: Boolean,
    textFieldValue: ValueCompleteInt,
    onSendMessage: (String, Boolean) -> Unit,
    openSheet: ((BottomSheetContent) -> Unit)?,
    onPollAnswer: (Uri) -> Unit,
    onBottomSheetOpen: (String) -> Unit,
    onAnswerQuestion: (String) -> Unit,
    composer: ComposeDragState,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // The restart group opened here stays open until finishRestartGroup at the end, which returns
    // the scope used to schedule a re-run.
    val activeComposer = composer.beginRestartGroup(-2024759439)
    var showInput = uiState
    // Bit 0x20 of defaults overrides uiState, so defaults = 0x20 with uiState = true still gives
    // showInput = false.
    if ((defaults and 0x20) != 0) {
        showInput = false
    }
    // Theme colors and strings come from composition locals, and each cast throws
    // ClassCastException if the provided value has another type.
    val colors = activeComposer.consumeLocal(ComposeValues.current()) as ThemePalette
    val strings = activeComposer.consumeLocal(ComposeStrings.current()) as StringTable
    val background = BackgroundModifiers.fill(modifier, colors.surfaces[0].packed, CoreTextFieldDefaults.current())
    activeComposer.beginReplaceableGroup(-483455358)
    val arrangement = MediaItemDefaults.current()
    val measurePolicy = ColumnLayouts.measurePolicy(arrangement, LayoutAlignment.Defaults.start(), activeComposer)
    activeComposer.beginReplaceableGroup(-1323940314)
    val density = activeComposer.consumeLocal(UiLocals.density()) as MaterialThemeLayout
    val layoutDirection = activeComposer.consumeLocal(UiLocals.layoutDirection()) as LayoutDirection
    val touchConfig = activeComposer.consumeLocal(UiLocals.viewConfiguration()) as TouchConfig
    val nodeFactory: () -> UiNode = UiNode.Setters.factory()
    val content: (NodeUpdater<UiNode>, ComposeDragState, Int) -> Unit = Materializers.materialize(background)
    // The node can only be built through a NodeApplier, and any other applier aborts composition.
    if (activeComposer.currentApplier() !is NodeApplier<*>) {
        throw IllegalStateException("Invalid applier")
    }
    activeComposer.beginReusableNode()
    // On first composition a new node comes from the factory, while on later compositions the
    // existing node is kept.
    if (activeComposer.isInserting()) {
        activeComposer.insertNode(nodeFactory)
    } else {
        activeComposer.reuseNode()
    }
    activeComposer.pauseReusing()
    // Measure policy, density, layout direction and touch configuration are written to the node
    // between pauseReusing and resumeReusing, before any children are composed.
    NodeUpdates.set(activeComposer, measurePolicy, UiNode.Setters.measurePolicySetter())
    NodeUpdates.set(activeComposer, density, UiNode.Setters.densitySetter())
    NodeUpdates.set(activeComposer, layoutDirection, UiNode.Setters.layoutDirectionSetter())
    NodeUpdates.set(activeComposer, touchConfig, UiNode.Setters.viewConfigurationSetter())
    activeComposer.resumeReusing()
    content(NodeUpdater(activeComposer), activeComposer, 0)
    activeComposer.beginReplaceableGroup(2058660585)
    activeComposer.beginReplaceableGroup(-1163856341)
    val columnScope = ColumnScopes.instance as ColumnScopeImpl
    // The sheet content is only composed while the hidden state is false
    if (!((textFieldValue.hiddenState as StateValue<*>).current() as Boolean)) {
        activeComposer.beginReplaceableGroup(1598750258)
        val inputController = InputControllers.current(activeComposer)
        var hasBanner = false
        // takeIf ties the banner to openSheet, so a question with a null openSheet gives null here
        // and no banner.
        val activeQuestion: Question? = question?.question?.takeIf { openSheet != null }
        if (activeQuestion == null) {
            // An empty group is opened and closed so both branches leave the group structure
            // balanced.
            activeComposer.beginReplaceableGroup(-1978343384)
            activeComposer.finishReplaceableGroup()
            hasBanner = false
        } else {
            activeComposer.beginReplaceableGroup(1598750457)
            val title = strings.getString("qna.answering_now")
            // Locale.ROOT makes uppercasing independent of the device locale, so a Turkish locale
            // does not turn "i" into a dotted capital.
            val label = strings.getString(BottomSheetContent.QUESTION.type).uppercase(Locale.ROOT)
            val color = colors.accents[0].packed
            val text = activeQuestion.question
            activeComposer.beginReplaceableGroup(511388516)
            val controllerChanged = activeComposer.hasChanged(inputController)
            val openSheetChanged = activeComposer.hasChanged(openSheet)
            var onClick = activeComposer.rememberedSlot()
            // The non-short-circuit or evaluates both hasChanged calls every time, and the lambda
            // is rebuilt when either value changed or the slot is still empty on first
            // composition.
            if (controllerChanged or openSheetChanged || onClick === ComposeDragState.Slots.empty()) {
                // The controller is dismissed before openSheet is invoked with the question sheet
                // type.
                onClick = {
                    inputController?.dismiss()
                    openSheet?.invoke(BottomSheetContent.QUESTION)
                    Unit
                }
                activeComposer.updateRememberedSlot(onClick)
            }
            activeComposer.finishReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            SheetBanner(label, title, color, text, onClick as () -> Unit, activeComposer, 0)
            activeComposer.finishReplaceableGroup()
            hasBanner = true
        }
        // The poll banner uses the same gate as the question banner and needs both a poll and an
        // openSheet.
        val activePoll = if (poll == null || openSheet == null) null else poll
        if (activePoll == null) {
            activeComposer.beginReplaceableGroup(-1978323358)
            activeComposer.finishReplaceableGroup()
        } else {
            activeComposer.beginReplaceableGroup(1598751103)
            // For example, isResultVisible = true gives the results string with accents[1], and
            // false gives the vote-now string with accents[0]. Unlike the question label, the poll
            // label is not uppercased.
            val (title, titleColor) = if (activePoll.isResultVisible) {
                strings.getString("live-stream.polling.results") to colors.accents[1]
            } else {
                strings.getString("live-stream.polling.vote_now") to colors.accents[0]
            }
            val color = titleColor.packed
            val label = strings.getString(BottomSheetContent.POLL.type)
            val text = activePoll.text
            activeComposer.beginReplaceableGroup(511388516)
            val controllerChanged = activeComposer.hasChanged(inputController)
            val openSheetChanged = activeComposer.hasChanged(openSheet)
            var onClick = activeComposer.rememberedSlot()
            if (controllerChanged or openSheetChanged || onClick === ComposeDragState.Slots.empty()) {
                onClick = {
                    inputController?.dismiss()
                    openSheet?.invoke(BottomSheetContent.POLL)
                    Unit
                }
                activeComposer.updateRememberedSlot(onClick)
            }
            activeComposer.finishReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            SheetBanner(label, title, color, text, onClick as () -> Unit, activeComposer, 0)
            activeComposer.finishReplaceableGroup()
            hasBanner = true
        }
        // hasBanner is true if either branch drew a banner, so one full-width divider 4 dp thick
        // separates any banners from the body.
        if (hasBanner) {
            activeComposer.beginReplaceableGroup(1598751929)
            DividerLines.line(
                SizeModifiers.fullWidth(BeyondBoundsContext.EMPTY),
                colors.neutrals[2].packed,
                Dimensions.dp(4.0f), 0.0f, activeComposer, 390, 8
            )
            activeComposer.finishReplaceableGroup()
        } else {
            activeComposer.beginReplaceableGroup(1598752153)
            activeComposer.finishReplaceableGroup()
        }
        // A weight of 1 with fill set lets the body take the column's remaining height between the
        // banners and the input.
        val bodyModifier = columnScope.weighted(SizeModifiers.fullWidth(BeyondBoundsContext.EMPTY), 1.0f, true)
        val shiftedChanged1 = changed1 shl 18
        // The body receives openSheet == null as its flag, plus bits taken from changed and
        // changed1.
        LiveStreamBody(
            bodyModifier, event, question, youTubeMetadata, openSheet == null,
            onPollAnswer, onBottomSheetOpen, onAnswerQuestion, activeComposer,
            (0x70000 and (changed shr 12)) or 0x1240 or (0x380000 and shiftedChanged1) or (shiftedChanged1 and 0x1c00000),
            0
        )
        // The input depends only on question being non-null and ignores openSheet, so it can
        // appear without any banner.
        if (question != null) {
            activeComposer.beginReplaceableGroup(1598752659)
            val isAnswering = question.isAnswering
            val shiftedChanged = changed shr 15
            QuestionInput(
                null, textFieldValue, onSendMessage, isAnswering, showInput, false, activeComposer,
                (shiftedChanged and 0x70) or (shiftedChanged and 0x380) or (0xe000 and (changed shr 3)),
                33
            )
            activeComposer.finishReplaceableGroup()
        } else {
            activeComposer.beginReplaceableGroup(1598752928)
            activeComposer.finishReplaceableGroup()
        }
        activeComposer.finishReplaceableGroup()
    } else {
        activeComposer.beginReplaceableGroup(1598752938)
        activeComposer.finishReplaceableGroup()
    }
    // These calls close, innermost first, the two groups opened before the column scope, then the
    // node, then the two groups opened around the measure policy and layout locals.
    activeComposer.finishReplaceableGroup()
    activeComposer.finishReplaceableGroup()
    activeComposer.finishNode()
    activeComposer.finishReplaceableGroup()
    // The restart lambda that follows passes showInput rather than uiState, so a false forced by
    // bit 0x20 carries into every re-run.
    activeComposer.finishReplaceableGroup()
    // Re-run with the same arguments when the group is invalidated
    activeComposer.finishRestartGroup()?.onRestart { nextComposer: ComposeDragState, _: Int ->
        QuestionSheet(
            modifier, event, question, poll, youTubeMetadata, showInput, textFieldValue, onSendMessage,
            openSheet, onPollAnswer, onBottomSheetOpen, onAnswerQuestion, nextComposer,
            changed or 1, changed1, defaults
        )
    }
}
