/*
 * Completes a pending Firebase installation-token task and also provides two Compose-style
 * composable functions for a question screen. The listener finishes the task with the entry's auth
 * token once the registration status reaches UNREGISTERED, REGISTERED or REGISTER_ERROR, and it
 * ignores exceptions. Both composables follow the same restart pattern. Each opens a restart
 * group, builds a flag word from per-parameter change checks, and skips its body when nothing
 * changed and the composer allows skipping. Afterwards it registers a scope that calls the
 * function again. Both composables cast the value read from LocalChoiceSet to ChoiceSet, so a
 * ChoiceSet must be provided above them.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.installations.local.PersistedInstallation
import com.prirero.android.ui.virtualsessions.model.Question

// Forwards installation state to a pending token task.
// Also holds composable helpers for choice options and question answers.
class InstallationTokenListener(private val taskCompletionSource: TaskCompletionSource<String?>) : StateListener {
    /**
     * Returns true only after the task has been given a result. It returns false for every other
     * status, which leaves the task pending for a later entry.
     */
    override fun onStateReceived(persistedInstallationEntry: PersistedInstallationEntry): Boolean {
        // Enum constants are singletons, so reference inequality `!==` behaves like `!=` here. An
        // entry in any status other than these three is treated as not yet settled.
        if (persistedInstallationEntry.registrationStatus !== PersistedInstallation.RegistrationStatus.UNREGISTERED &&
            persistedInstallationEntry.registrationStatus !== PersistedInstallation.RegistrationStatus.REGISTERED &&
            persistedInstallationEntry.registrationStatus !== PersistedInstallation.RegistrationStatus.REGISTER_ERROR
        ) {
            return false
        }
        // The token may be null, which is why the task is typed `String?`. trySetResult does not
        // throw if the task was already completed, so a repeated settled entry is harmless.
        taskCompletionSource.trySetResult(persistedInstallationEntry.authToken)
        return true
    }

    /**
     * Exceptions never fail or complete the task. Reporting false leaves its outcome to later
     * state updates.
     */
    override fun onException(e: Exception?): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun ChoiceOption(
            text: String,
            isSelected: Boolean,
            onClick: () -> Unit,
            composer: ComposeDragState?,
            i: Int
        ) {
            // Every startRestartGroup here is paired with the endRestartGroup below. The key only
            // has to stay stable between compositions.
            val composer2 = composer!!.startRestartGroup(-1185526837)
            var i1 = i
            // Each parameter has a 3-bit slot: text uses bits 1–3, isSelected bits 4–6 and onClick
            // bits 7–9. When the caller left a slot at zero, the value is compared here, and the
            // slot gets 4, 32 or 256 if it changed, or 2, 16 or 128 if it stayed the same.
            if (i and 14 == 0) {
                i1 = i1 or if (composer2.changed(text)) 4 else 2
            }
            if (i and 112 == 0) {
                i1 = i1 or if (composer2.changed(isSelected)) 32 else 16
            }
            if (i and 896 == 0) {
                i1 = i1 or if (composer2.changed(onClick)) 256 else 128
            }
            // Example: with i = 0 and all three values unchanged, i1 = 2+16+128 = 146, and (146
            // and 731) xor 146 = 0. The body is then skipped if the composer is skipping. If only
            // text changed, i1 = 148, and (148 and 731) = 144, which xor 146 gives 2. That is
            // nonzero, so the body runs.
            if (i1 and 731 xor 146 != 0 || !composer2.skipping()) {
                val horizontal = Dimensions.dp(0.0f)
                val vertical = Dimensions.dp(0.0f)
                // All four padding sides are 0 dp, so the button content fills the button edge to
                // edge.
                val padding = ContentPaddingImpl(horizontal, vertical, horizontal, vertical, 0.toByte()) as ContentPadding
                val backgroundColor = ColorMath.getColorValue()
                val disabledBackgroundColor = ColorMath.getColorValue()
                // `(i1 shr 6 and 14)` moves the onClick slot from bits 7–9 down to bits 1–3. For
                // example, 256 becomes 4. The third argument is `!isSelected`. Both colour slots
                // read accentColors[0], so an empty accent list would throw.
                ClickableHandler.handle(
                    onClick,
                    null,
                    !isSelected,
                    null,
                    null,
                    null,
                    null,
                    ClickSemantics.buttonColors(
                        backgroundColor,
                        (composer2.consume(LocalChoiceSet.getKey()) as ChoiceSet).accentColors.get(0).color,
                        disabledBackgroundColor,
                        (composer2.consume(LocalChoiceSet.getKey()) as ChoiceSet).accentColors.get(0).color,
                        composer2, 0
                    ),
                    padding,
                    ComposeSupport.composableLambda(
                        composer2,
                        -819870021,
                        object : Function3<ButtonRowScope, ComposeDragState, Int, Unit> {
                            override operator fun invoke(
                                Button: ButtonRowScope,
                                composer: ComposeDragState,
                                flags: Int
                            ) {
                                // This flag word is built the same way as the outer one, but only
                                // for the row scope `Button`, in bits 1–3.
                                var dirty = flags
                                if (flags and 14 == 0) {
                                    dirty = dirty or if (composer.changed(Button)) 4 else 2
                                }
                                // Example: an unchanged scope gives dirty = 2, and (2 and 91) xor
                                // 18 = 16. That is nonzero, so the body runs unless bit 4 of flags
                                // is also set.
                                if (dirty and 91 xor 18 != 0 || !composer.skipping()) {
                                    // The box gets the medium size in both dimensions and is
                                    // emitted whether or not the option is selected. That keeps
                                    // the text in the same position for selected and unselected
                                    // options.
                                    val focusName =
                                        ModifierSizes.height(
                                            ModifierSizes.width(
                                                ComposeModifier.Companion as ComposeModifier,
                                                Spacing.getMedium()
                                            ),
                                            Spacing.getMedium()
                                        )
                                    val alignment = ContentAlignment.Defaults.getCenter()
                                    // These two groups are closed by the last two
                                    // endReplaceableGroup calls after endNode. Adding or removing
                                    // a start or end anywhere in this block would leave the groups
                                    // unbalanced.
                                    composer.startReplaceableGroup(733328855)
                                    val measurePolicy = BoxPolicies.rememberMeasurePolicy(alignment, false, composer)
                                    composer.startReplaceableGroup(-1323940314)
                                    val tabs =
                                        composer.consume(CompositionLocals.getDensity()) as TabCompositionLocal
                                    val direction =
                                        composer.consume(CompositionLocals.getLayoutDirection()) as LayoutDirection
                                    val shapes = composer.consume(CompositionLocals.getShapes()) as TabShape
                                    val colorSupplier = UiNode.Setters.getConstructor()
                                    val resolved = LayoutMaterializer.materializerOf(focusName)
                                    // A node can only be created under a NodeApplier. Any other
                                    // applier stops composition with IllegalStateException.
                                    if (composer.applier !is NodeApplier) {
                                        throw IllegalStateException("Invalid applier".toString())
                                    } else {
                                        composer.startReusableNode()
                                        // A new node is created only on first insertion. On later
                                        // passes the existing node is reused, and the setters
                                        // below update it.
                                        if (composer.inserting) {
                                            composer.createNode(colorSupplier)
                                        } else {
                                            composer.useNode()
                                        }
                                        composer.disableReusing()
                                        // Measure policy, density, layout direction and view
                                        // configuration are written between disableReusing and
                                        // enableReusing. The materialized modifier is applied
                                        // afterwards.
                                        NodeUpdates.set(
                                            composer,
                                            measurePolicy,
                                            UiNode.Setters.getSetMeasurePolicy()
                                        )
                                        NodeUpdates.set(
                                            composer,
                                            tabs,
                                            UiNode.Setters.getSetDensity()
                                        )
                                        NodeUpdates.set(
                                            composer,
                                            direction,
                                            UiNode.Setters.getSetLayoutDirection()
                                        )
                                        NodeUpdates.set(
                                            composer,
                                            shapes,
                                            UiNode.Setters.getSetViewConfiguration()
                                        )
                                        composer.enableReusing()
                                        resolved.invoke(NodeUpdater(composer), composer, 0)
                                        // These two groups close just before endNode, so they wrap
                                        // only the box content.
                                        composer.startReplaceableGroup(2058660585)
                                        composer.startReplaceableGroup(-2137368960)
                                        // Each branch opens its own group with a distinct key,
                                        // even the empty one. This lets the composer tell which
                                        // branch was emitted last time when isSelected flips.
                                        if (isSelected) {
                                            composer.startReplaceableGroup(1414771590)
                                            FocusedBoundsChangedKt.Icon(
                                                ComposeSupport.painterResource(
                                                    com.prirero.watkins.R.drawable.check,
                                                    composer
                                                ),
                                                "selected",
                                                null,
                                                0L,
                                                composer,
                                                56,
                                                12
                                            )
                                            composer.endReplaceableGroup()
                                        } else {
                                            composer.startReplaceableGroup(1414771709)
                                            composer.endReplaceableGroup()
                                        }
                                        composer.endReplaceableGroup()
                                        composer.endReplaceableGroup()
                                        composer.endNode()
                                        composer.endReplaceableGroup()
                                        composer.endReplaceableGroup()
                                        // A weight of 1 with fill set to true gives the text all
                                        // row width left after the fixed-size box.
                                        val modifier =
                                            Button.weight(ComposeModifier.Companion as ComposeModifier, 1.0f, true)
                                        // `i1 and 14` passes the outer text slot through, so Text
                                        // sees whether the string itself changed.
                                        ComposeLib.Text(
                                            text,
                                            modifier,
                                            0L,
                                            0L,
                                            null,
                                            null,
                                            null,
                                            0L,
                                            null,
                                            null,
                                            0L,
                                            0,
                                            false,
                                            0,
                                            null,
                                            null,
                                            composer,
                                            i1 and 14,
                                            64,
                                            65532
                                        )
                                    }
                                } else {
                                    composer.skipToGroupEnd()
                                }
                            }
                        }) as Function3<ButtonRowScope, ComposeDragState, Int, Unit>,
                    composer2, (i1 shr 6 and 14) or 0x36006000, 106
                )
            } else {
                // This branch is reached only when every slot said "same" and the composer is
                // skipping. The previously emitted content is kept as is.
                composer2.skipToGroupEnd()
            }
            // The scope is null when nothing read during this pass can invalidate it. In that case
            // no restart is registered.
            val endRestartGroup = composer2.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope(object :
                    Function2<ComposeDragState?, Int, Unit> {
                    override operator fun invoke(
                        composer: ComposeDragState?,
                        flags: Int
                    ) {
                        // Restarts pass the original flags with bit 0 set. Because 731 includes
                        // bit 0, the skip test above then always fails, so a restart always
                        // re-emits the body.
                        ChoiceOption(
                            text,
                            isSelected,
                            onClick,
                            composer,
                            i or 1
                        )
                    }
                })
            }
        }

        /**
         * Draws an answer surface for one question. QuestionAnswerBody runs inside it, receiving
         * the question, the current content and the change callback. The slots are modifier in
         * bits 1–3, question in 4–6, content in 7–9 and onContentChanged in 10–12.
         */
        @JvmStatic
        fun QuestionAnswer(
            modifier: ComposeModifier,
            question: Question,
            content: String,
            onContentChanged: (String) -> Unit,
            composer: ComposeDragState?,
            i: Int
        ) {
            val composer2 = composer!!.startRestartGroup(1156624905)
            var i1 = i
            if (i and 14 == 0) {
                i1 = i1 or if (composer2.changed(modifier)) 4 else 2
            }
            if (i and 112 == 0) {
                i1 = i1 or if (composer2.changed(question)) 32 else 16
            }
            if (i and 896 == 0) {
                i1 = i1 or if (composer2.changed(content)) 256 else 128
            }
            if (i and 7168 == 0) {
                i1 = i1 or if (composer2.changed(onContentChanged)) 2048 else 1024
            }
            // 1170 is 2+16+128+1024, the "same" value of all four slots. The body is skipped only
            // when exactly that pattern is present, bit 0 is clear and the composer is skipping.
            if (i1 and 5851 xor 1170 != 0 || !composer2.skipping()) {
                val choiceSet = composer2.consume(LocalChoiceSet.getKey()) as ChoiceSet
                // Questions without a pid use the second surface color
                val color = if (question.pid == null) {
                    choiceSet.surfaceColors.get(1).color
                } else {
                    choiceSet.surfaceColors.get(0).color
                }
                val elevation = Dimensions.dp(8.0f)
                // The corner shape comes from the root reached through HoverableScope, not from a
                // parameter. Callers therefore cannot override it.
                val shape = HoverableScope.getRoot(composer2).cornerShape
                val contentColor = ColorMath.getColorValue()
                ComposeSupport.Surface(
                    modifier,
                    shape as SurfaceShape,
                    color,
                    contentColor,
                    null,
                    elevation,
                    ComposeSupport.composableLambda(
                        composer2,
                        -819871104,
                        object : Function2<ComposeDragState, Int, Unit> {
                            override operator fun invoke(composer: ComposeDragState, flags: Int) {
                                // For example, flags = 2 gives (2 and 11) xor 2 = 0, so the
                                // content lambda is skipped when the composer allows it.
                                if (flags and 11 xor 2 == 0 && composer.skipping()) {
                                    composer.skipToGroupEnd()
                                } else {
                                    val textColor = ColorMath.getColorValue()
                                    // The question slot is shifted from bits 4–6 to 1–3, the
                                    // content slot stays in bits 7–9, and the callback slot moves
                                    // from bits 10–12 to 16–18. For example, 1024 shl 6 = 65536,
                                    // which is bit 16.
                                    QuestionAnswerBody(
                                        question, true, content, null, ColorMath.fromValue(textColor),
                                        onContentChanged, composer,
                                        (i1 shr 3 and 0xe) or 0x30 or (i1 and 0x380) or (i1 shl 6 and 0x70000), 8
                                    )
                                }
                            }
                        }) as Function2<ComposeDragState, Int, Unit>,
                    composer2, (i1 and 0xe) or 0x1b0000, 16
                )
            } else {
                composer2.skipToGroupEnd()
            }
            // This follows the same restart rule as ChoiceOption. A returned scope re-invokes
            // QuestionAnswer with `i or 1`, which forces the body to run again.
            val endRestartGroup = composer2.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope(object : Function2<ComposeDragState?, Int, Unit> {
                    override operator fun invoke(composer: ComposeDragState?, flags: Int) {
                        QuestionAnswer(
                            modifier, question, content, onContentChanged, composer,
                            i or 1
                        )
                    }
                })
            }
        }
    }
}
