/*
 * Renders the livestream bottom sheet by driving the composer directly: an outer container holds
 * the header, and an inner container below it shows a poll, a question, captions or nothing. The
 * choice depends on state.bottomSheetContent and on whether the matching data is non-null. The
 * outer and inner containers are set up with the same sequence of steps: open keyed calls, read
 * three values, check the applier, create or reuse the node, write four properties, run the
 * materializer, then close in matching order. Once everything is closed, the function registers a
 * restart lambda that reruns it with the same arguments.
 */
package app

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.ui.virtualsessions.model.Question
import o.BottomSheetState as ContentState
import o.`CheckboxKt$CheckboxImpl$1$1`
import o.`ComposerImpl$deactivateToEndGroup$2$2`
import o.`DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`
import o.`DragGestureDetectorKt$horizontalDrag$1`
import o.`DraggableKt$draggable$5`
import o.ItemFoundInScroll
import o.`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`
import o.`MaterialThemeKt$MaterialTheme$1$1`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$2`
import o.`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`
import o.`SelectionMagnifierKt$animatedSelectionMagnifier$1`
import o.`TapGestureDetectorKt$detectTapAndPress$2$1$1`
import o.`ToggleableKt$toggleableImpl$1$semantics$1$1`
import o.`Toolbar$SavedState`
import o.getCameraUseCaseAdapter
import o.setController
import o.setScaleType
import o.unbind
import o.unsuspend

/**
 * Exposes LivestreamBottomSheetContent as a UiComponent; the object holds no state, so every piece
 * of data arrives through the function's parameters.
 */
object LivestreamBottomSheet : UiComponent {

    // Column with the sheet header above a scrollable box that shows the selected sheet content
    @JvmStatic
    fun LivestreamBottomSheetContent(
        modifier: `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`,
        state: LivestreamModel.LivestreamState,
        contentState: ContentState,
        items: List<AnswerItem>?,
        onSheetContent: (BottomSheetContent) -> Unit,
        onPollAnswer: (String) -> Unit,
        onQuestionAnswer: (String) -> Unit,
        parentComposer: `DragGestureDetectorKt$horizontalDrag$1`,
        changed: Int
    ) {
        // Every step below, including the recursive restart at the end, goes through this composer
        // rather than parentComposer.
        val composer = parentComposer.RemoteActionCompatParcelizer(-428016424)
        // Only bits 1 to 3 of changed survive here, so dirty ranges from 0 to 0xe.
        val dirty = changed and 0xe
        composer.IconCompatParcelizer(-483455358)
        val item = getCameraUseCaseAdapter.RemoteActionCompatParcelizer()
        val columnPolicy = setController.IconCompatParcelizer(
            item,
            ItemFoundInScroll.read.`MediaBrowserCompat$ItemReceiver`(),
            composer
        )
        composer.IconCompatParcelizer(-1323940314)
        val density = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.read() as `DraggableKt$draggable$5`) as `ComposerImpl$deactivateToEndGroup$2$2`
        val direction = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.AudioAttributesImplBaseParcelizer() as `DraggableKt$draggable$5`) as LayoutDirection
        val viewConfiguration = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.RatingCompat() as `DraggableKt$draggable$5`) as `ModalBottomSheetKt$ModalBottomSheetLayout$2`
        val nodeFactory = `CheckboxKt$CheckboxImpl$1$1`.read.IconCompatParcelizer()
        val materializer = `SelectionMagnifierKt$animatedSelectionMagnifier$1`.IconCompatParcelizer(modifier)
        // Worked example: with dirty = 0xe, shifting by 3 gives 0x70 and shifting by 9 gives
        // 0xE000. Masking with 0x1c00 then yields 0, so the result is 6. The shifted bits can
        // never land inside 0x1c00, so every value of dirty gives 6.
        val columnChanged = ((((dirty shl 3) and 0x70) shl 9) and 0x1c00) or 6
        // The applier check has to come before any node is created or reused, so a wrong applier
        // fails before anything is written.
        if (composer.MediaMetadataCompat() !is `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.initViewTreeOwners()
        // When the condition holds, a new node is made from nodeFactory; otherwise the composer's
        // addContentView path is taken. Either way, the four writes that follow apply to the
        // current node.
        if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.write(nodeFactory)
        } else {
            composer.addContentView()
        }
        composer.read()
        // Each write pairs one value with its setter from `CheckboxKt$CheckboxImpl$1$1`.read, in
        // the order policy, density, direction, then view configuration.
        `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, columnPolicy, `CheckboxKt$CheckboxImpl$1$1`.read.read())
        `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, density, `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesCompatParcelizer())
        `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, direction, `CheckboxKt$CheckboxImpl$1$1`.read.RemoteActionCompatParcelizer())
        `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, viewConfiguration, `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesImplApi21Parcelizer())
        composer.IconCompatParcelizer()
        // Since columnChanged is 6, the flag passed here is (6 shr 3) and 0x70 = 0.
        materializer.invoke(`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`(composer), composer, (columnChanged shr 3) and 0x70)
        composer.IconCompatParcelizer(2058660585)
        composer.IconCompatParcelizer(-1163856341)
        if (((columnChanged shr 9) and 0xe and 0xb) == 2 && composer.ParcelableVolumeInfo()) {
            composer.`PlaybackStateCompat$CustomAction`()
        } else {
            val columnScope = setScaleType.write as unsuspend
            // Because dirty is at most 0xe, dirty shr 6 is 0, so scopeChanged is 6. Since 6 and
            // 0xe is non-zero, scopeDirty also stays 6.
            val scopeChanged = ((dirty shr 6) and 0x70) or 6
            val scopeDirty = if ((scopeChanged and 0xe) == 0) {
                scopeChanged or (if (composer.AudioAttributesCompatParcelizer(columnScope)) 4 else 2)
            } else {
                scopeChanged
            }
            // With scopeDirty = 6, the masked value is 6 and 0x5b = 0x02; xor 0x12 then gives
            // 0x10, which is not 0.
            if (((scopeDirty and 0x5b) xor 0x12) == 0 && composer.ParcelableVolumeInfo()) {
                composer.`PlaybackStateCompat$CustomAction`()
            } else {
                composer.IconCompatParcelizer(1157296644)
                val callbackChanged = composer.AudioAttributesCompatParcelizer(onSheetContent)
                var dismissAction = composer.`MediaSessionCompat$Token`()
                // The dismiss lambda is rebuilt and stored only when onSheetContent has changed or
                // the stored slot holds the sentinel from
                // `DragGestureDetectorKt$horizontalDrag$1`.AudioAttributesCompatParcelizer.
                // Otherwise, the lambda stored on an earlier pass is reused unchanged.
                if (callbackChanged || dismissAction === `DragGestureDetectorKt$horizontalDrag$1`.AudioAttributesCompatParcelizer.read()) {
                    // Dismissing the sheet reports BottomSheetContent.NONE through onSheetContent
                    // instead of changing state here.
                    dismissAction = { onSheetContent(BottomSheetContent.NONE) }
                    composer.read(dismissAction)
                }
                composer.AudioAttributesImplApi21Parcelizer()
                @Suppress("UNCHECKED_CAST")
                BottomSheetHeader(state, dismissAction as () -> Unit, composer, 8)
                // The inner container's modifier starts from columnScope with 1.0f and true, then
                // is combined with a value read from the composer.
                val scrollModifier = `Toolbar$SavedState`.write(
                    columnScope.RemoteActionCompatParcelizer(
                        `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer_2 as `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`,
                        1.0f,
                        true
                    ),
                    `Toolbar$SavedState`.IconCompatParcelizer(composer)
                )
                composer.IconCompatParcelizer(733328855)
                // This policy comes from unbind with false and feeds the inner container's setup,
                // which repeats the outer container's steps in the same order.
                val boxPolicy = unbind.IconCompatParcelizer(ItemFoundInScroll.read.`MediaBrowserCompat$SearchResultReceiver`(), false, composer)
                composer.IconCompatParcelizer(-1323940314)
                val boxDensity = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.read() as `DraggableKt$draggable$5`) as `ComposerImpl$deactivateToEndGroup$2$2`
                val boxDirection = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.AudioAttributesImplBaseParcelizer() as `DraggableKt$draggable$5`) as LayoutDirection
                val boxViewConfiguration = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.RatingCompat() as `DraggableKt$draggable$5`) as `ModalBottomSheetKt$ModalBottomSheetLayout$2`
                val boxNodeFactory = `CheckboxKt$CheckboxImpl$1$1`.read.IconCompatParcelizer()
                val boxMaterializer = `SelectionMagnifierKt$animatedSelectionMagnifier$1`.IconCompatParcelizer(scrollModifier)
                if (composer.MediaMetadataCompat() !is `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.initViewTreeOwners()
                if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    composer.write(boxNodeFactory)
                } else {
                    composer.addContentView()
                }
                composer.read()
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, boxPolicy, `CheckboxKt$CheckboxImpl$1$1`.read.read())
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, boxDensity, `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesCompatParcelizer())
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, boxDirection, `CheckboxKt$CheckboxImpl$1$1`.read.RemoteActionCompatParcelizer())
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, boxViewConfiguration, `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesImplApi21Parcelizer())
                composer.IconCompatParcelizer()
                boxMaterializer.invoke(`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`(composer), composer, 0)
                composer.IconCompatParcelizer(2058660585)
                composer.IconCompatParcelizer(-2137368960)
                val poll = state.poll
                val selectedQuestion = state.selectedQuestion
                val question: Question? = selectedQuestion?.question
                if (BottomSheetContent.POLL == state.bottomSheetContent && poll != null) {
                    composer.IconCompatParcelizer(359579924)
                    // Worked example: with changed = 0x70000, changed shr 12 gives 0x70, and or 8
                    // gives 0x78.
                    PollContent(poll, onPollAnswer, composer, ((changed shr 12) and 0x70) or 8)
                    composer.AudioAttributesImplApi21Parcelizer()
                } else if (BottomSheetContent.QUESTION == state.bottomSheetContent && question != null) {
                    composer.IconCompatParcelizer(359580155)
                    // The !! here cannot throw, because question was read from selectedQuestion
                    // and this branch requires it to be non-null.
                    val label = state.selectedQuestion!!.label
                    QuestionContent(
                        question,
                        true,
                        label,
                        null,
                        `ToggleableKt$toggleableImpl$1$semantics$1$1`.RemoteActionCompatParcelizer(`ToggleableKt$toggleableImpl$1$semantics$1$1`.`MediaBrowserCompat$CustomActionResultReceiver`()),
                        onQuestionAnswer,
                        composer,
                        (0x70000 and (changed shr 3)) or 0x30,
                        8
                    )
                    composer.AudioAttributesImplApi21Parcelizer()
                } else if (BottomSheetContent.CAPTIONS == state.bottomSheetContent && items != null) {
                    composer.IconCompatParcelizer(359580555)
                    CaptionsContent(
                        contentState,
                        onSheetContent,
                        items,
                        composer,
                        ((changed shr 6) and 0xe) or 0x200 or ((changed shr 9) and 0x70)
                    )
                    composer.AudioAttributesImplApi21Parcelizer()
                } else {
                    // The empty branch still opens and closes its own key, so every outcome leaves
                    // the composer with the same balance of calls.
                    composer.IconCompatParcelizer(359580739)
                    composer.AudioAttributesImplApi21Parcelizer()
                }
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
            }
        }
        composer.AudioAttributesImplApi21Parcelizer()
        composer.AudioAttributesImplApi21Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi21Parcelizer()
        composer.AudioAttributesImplApi21Parcelizer()
        // When this returns null, no restart lambda is registered.
        val scope = composer.`MediaBrowserCompat$ItemReceiver`()
        // The restart passes changed or 1, setting the lowest bit on every rerun while keeping all
        // the other flags unchanged.
        if (scope != null) {
            // Recomposes the sheet with the same arguments
            scope.IconCompatParcelizer { nextComposer: `DragGestureDetectorKt$horizontalDrag$1`, _: Int ->
                LivestreamBottomSheetContent(
                    modifier,
                    state,
                    contentState,
                    items,
                    onSheetContent,
                    onPollAnswer,
                    onQuestionAnswer,
                    nextComposer,
                    changed or 1
                )
            }
        }
    }
}
