/*
 * Shows a list of questions, or a centered, padded message when the list is empty. With questions,
 * it builds a lazy column and, when showSelectedQuestion is true and a question is selected, an
 * answer body; both are placed through references in a constraint scope. The measurer, the scope
 * and a remeasure flag are remembered across recompositions and passed to a measure policy, which
 * drives a multi-measure layout whose content lambda picks the branch. A launched effect keyed on
 * the scroll-to-end decision runs ScrollToLastEffect. Everything sits inside a restart group, so
 * the runtime can call the function again with the same arguments.
 */
package app

import com.prirero.android.ui.virtualsessions.model.Question

object QuestionSection : ComponentContract {

    /**
     * Same-named entry point on the object; the caller passes parentComposer and the changed bit
     * flags, and every start group below has a matching end before the function returns.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun QuestionSection(
        modifier: UiModifier,
        questions: List<Question>,
        showSelectedQuestion: Boolean,
        emptyText: String,
        label: String,
        onAnswerSelected: (String) -> Unit,
        selectedQuestion: Question?,
        parentComposer: GroupComposer,
        changed: Int,
    ) {
        val composer = parentComposer.startRestartGroup(-409881670)
        // Theme colors are read from a composition local; the cast assumes that local holds a
        // ThemeColors.
        val colors = composer.consume(ThemeLocals.localColors() as LocalKey) as ThemeColors
        // Keeps only bits 1 to 3 of changed; this value is used only to derive scopeFlags inside
        // the content lambda.
        val changedBits = changed and 0xe

        // Constraint layout state: measurer, scope and remeasure flag survive recompositions
        composer.startReplaceableGroup(-270266960)
        composer.startReplaceableGroup(-3687241)
        var rememberedMeasurer = composer.rememberedValue()
        // The empty sentinel means nothing is remembered yet, so the measurer is built once and
        // reused on later recompositions; the scope and the remeasure flag below follow the same
        // pattern.
        if (rememberedMeasurer === GroupComposer.empty()) {
            rememberedMeasurer = LayoutMeasurer()
            composer.updateRememberedValue(rememberedMeasurer)
        }
        composer.endReplaceableGroup()
        val measurer = rememberedMeasurer as LayoutMeasurer

        composer.startReplaceableGroup(-3687241)
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope === GroupComposer.empty()) {
            rememberedScope = ConstraintScope()
            composer.updateRememberedValue(rememberedScope)
        }
        composer.endReplaceableGroup()
        val constraintScope = rememberedScope as ConstraintScope

        composer.startReplaceableGroup(-3687241)
        var remeasureState = composer.rememberedValue()
        if (remeasureState === GroupComposer.empty()) {
            remeasureState = RuntimeHelpers.mutableStateOf(false, null)
            composer.updateRememberedValue(remeasureState)
        }
        composer.endReplaceableGroup()

        val (measurePolicy, onHelpersChanged) = MeasurePolicies.rememberMeasurePolicy(
            constraintScope,
            remeasureState as MutableValue,
            measurer,
            composer,
        )

        val content: (GroupComposer, Int) -> Unit = { innerComposer: GroupComposer, flags: Int ->
            val skipFlags = flags and 0xb
            if ((skipFlags xor 2) == 0 && innerComposer.isSkipping()) {
                innerComposer.skipToGroupEnd()
            } else {
                // The scope is reset before any reference is created in this pass.
                constraintScope.reset()
                // changedBits is at most 0xe, so shifting it right by 3 gives at most 1, and
                // masking with 0x70 gives 0; scopeFlags is therefore always 8.
                val scopeFlags = ((changedBits shr 3) and 0x70) or 8
                // Because 8 and 0xe is 8, not 0, dirty stays 8. Then 8 and 0x5b is 8, and 8 xor
                // 0x12 is 0x1a, so the next skip test is never met.
                val dirty = if ((scopeFlags and 0xe) == 0) {
                    scopeFlags or (if (innerComposer.changed(constraintScope)) 4 else 2)
                } else {
                    scopeFlags
                }
                if (((dirty and 0x5b) xor 0x12) == 0 && innerComposer.isSkipping()) {
                    innerComposer.skipToGroupEnd()
                } else if (questions.isEmpty()) {
                    innerComposer.startReplaceableGroup(-1927480266)
                    val emptyModifier = PaddingHelpers.padding(
                        SizeHelpers.fillMax(UiModifier.Companion as UiModifier),
                        DpUnits.dp(32.0F),
                    )
                    // Uses the first palette entry, so the palette must not be empty.
                    val color = colors.palette[0].color
                    val centerAlignment = TextAlignment.center()
                    TextComposables.text(
                        emptyText, emptyModifier, color, 0L, null, null,
                        null, 0L, null,
                        TextAlignment.box(centerAlignment),
                        0L, 0, false, 0, null, null, innerComposer,
                        ((changed shr 9) and 0xe) or 0x40000030, 64, 65016,
                    )
                    innerComposer.endReplaceableGroup()
                } else {
                    innerComposer.startReplaceableGroup(-1927479985)
                    var references = constraintScope.references
                    // The references holder is created lazily and stored on the scope, so later
                    // passes reuse it.
                    if (references == null) {
                        references = constraintScope.References()
                        constraintScope.references = references
                    }
                    val inputRef = constraintScope.createRef()
                    val listRef = constraintScope.createRef()
                    val listState = ListStates.rememberListState(innerComposer)
                    val lastVisible = listState.layoutInfoState.value().visibleItems().lastOrNull()
                    val lastIndex: Int
                    if (lastVisible == null) {
                        // Without any visible item, -1 stands in for the last index.
                        lastIndex = -1
                    } else {
                        lastIndex = lastVisible.index()
                    }
                    // Scroll to the end on first layout or when the last question is already visible
                    val scrollToEnd = listState.layoutInfoState.value().visibleItems().isEmpty()
                            && questions.isNotEmpty()
                            || questions.isNotEmpty() && lastIndex > 0
                            && lastIndex + 1 == questions.size
                    val listModifier = UiModifier.Companion as UiModifier
                    val showSelected = showSelectedQuestion
                    innerComposer.startReplaceableGroup(1618982084)
                    val showChanged = innerComposer.changed(showSelected)
                    val questionChanged = innerComposer.changed(selectedQuestion)
                    val inputRefChanged = innerComposer.changed(inputRef)
                    var listConstraints = innerComposer.rememberedValue()
                    // The list constraints lambda is rebuilt when showSelectedQuestion,
                    // selectedQuestion or inputRef changed, or when nothing is remembered yet;
                    // otherwise the cached lambda is reused.
                    if ((showChanged or questionChanged or inputRefChanged)
                            || listConstraints === GroupComposer.empty()) {
                        listConstraints = ListConstraints(showSelectedQuestion, selectedQuestion, inputRef)
                                as (Any?) -> Unit
                        innerComposer.updateRememberedValue(listConstraints)
                    }
                    innerComposer.endReplaceableGroup()
                    // The list is constrained through listRef, and its items come from
                    // QuestionListContent, which receives the questions, label, callback, flags
                    // and colors.
                    ListComposables.lazyColumn(
                        ConstraintScope.constrainAs(listModifier, listRef, listConstraints as (Any?) -> Unit),
                        listState, null, false, null, null, null, false,
                        QuestionListContent(questions, label, onAnswerSelected, changed, colors) as (Any?) -> Unit,
                        innerComposer, 0, 252,
                    )
                    // The answer body appears only when both conditions hold; it is constrained
                    // against listRef.
                    if (showSelectedQuestion && selectedQuestion != null) {
                        innerComposer.startReplaceableGroup(-1927478440)
                        val inputModifier = UiModifier.Companion as UiModifier
                        innerComposer.startReplaceableGroup(1157296644)
                        val listRefChanged = innerComposer.changed(listRef)
                        var inputConstraints = innerComposer.rememberedValue()
                        // The answer constraints lambda is rebuilt only when listRef changed or
                        // nothing is remembered yet.
                        if (listRefChanged || inputConstraints === GroupComposer.empty()) {
                            inputConstraints = AnswerConstraints(listRef) as (Any?) -> Unit
                            innerComposer.updateRememberedValue(inputConstraints)
                        }
                        innerComposer.endReplaceableGroup()
                        val constrainedInput = ConstraintScope.constrainAs(
                            inputModifier,
                            inputRef,
                            inputConstraints as (Any?) -> Unit,
                        )
                        val question = selectedQuestion
                        val questionLabel = label
                        val callback = onAnswerSelected
                        val outerFlags = changed
                        val shiftedFlags = outerFlags shr 6
                        // The flags move bits 19 to 21 of changed into bits 4 to 6, and bits 13 to
                        // 18 into bits 7 to 12.
                        QuestionAnswerBody(
                            constrainedInput, question, questionLabel, callback, innerComposer,
                            ((outerFlags shr 15) and 0x70) or (shiftedFlags and 0x380) or (shiftedFlags and 0x1c00),
                        )
                        innerComposer.endReplaceableGroup()
                    } else {
                        // An empty group with its own key keeps the group structure balanced when
                        // no answer body is shown.
                        innerComposer.startReplaceableGroup(-1927477902)
                        innerComposer.endReplaceableGroup()
                    }
                    // Keyed on scrollToEnd, so the effect restarts whenever that decision flips
                    // between true and false.
                    EffectHelpers.launchedEffect(
                        scrollToEnd,
                        ScrollToLastEffect(scrollToEnd, listState, questions, null) as (Any?, Any?) -> Any?,
                        innerComposer,
                    )
                    innerComposer.endReplaceableGroup()
                }
            }
        }

        // The semantics modifier attaches the measurer as the design info provider. The content
        // lambda is wrapped with a fixed key, and the policy comes from rememberMeasurePolicy.
        LayoutHelpers.multiMeasureLayout(
            SemanticsApi.semantics(modifier, false) { receiver: SemanticsReceiver ->
                SemanticsHelpers.setDesignInfoProvider(receiver, measurer as DesignInfoSource)
            },
            RuntimeHelpers.composableLambda(composer, -819890231, content) as (GroupComposer, Int) -> Unit,
            measurePolicy,
            composer,
            48,
            0,
        )
        composer.endReplaceableGroup()
        val restartScope = composer.endRestartGroup()
        // A null scope means there is nothing to register. Otherwise the function is called again
        // with the same arguments and with the lowest bit of changed set.
        if (restartScope != null) {
            restartScope.updateScope { restartComposer: GroupComposer, _: Any? ->
                QuestionSection(
                    modifier, questions, showSelectedQuestion, emptyText, label,
                    onAnswerSelected, selectedQuestion, restartComposer, changed or 1,
                )
            }
        }
    }
}
