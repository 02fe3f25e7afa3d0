/*
 * Draws the spot menu screen through a composer each time it is invoked, and runs one coroutine
 * effect that is keyed to layoutState. The screen state is read through
 * SpotManMenuFragmentState.read. The reads drive three independent sections: a progress indicator
 * while loading, the item list when items is non-null, and a third section that depends on
 * showContent. When showContent is true, the third section nests a column inside a box, and the
 * column holds an indicator and the "sync.syncing" text, coloured by contrast mode. When it is
 * false, only an idle effect is managed. Each number-keyed composer call is closed in the same
 * branch, so every path leaves the composer balanced.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import o.`BasicTextFieldKt$BasicTextField$1`
import o.`CheckboxKt$CheckboxImpl$1$1`
import o.`ColorVectorConverterKt$ColorToVector$1$1`
import o.`ComposerImpl$deactivateToEndGroup$2`
import o.`ComposerImpl$deactivateToEndGroup$2$2`
import o.`ContentInViewModifier$modifier$1`
import o.`CoreTextFieldKt$CoreTextField$1`
import o.`DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`
import o.`DragGestureDetectorKt$horizontalDrag$1`
import o.ItemFoundInScroll
import o.`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`
import o.`LazyListState$Companion$Saver$1`
import o.`MagnifierKt$magnifier$4$1`
import o.`MaterialThemeKt$MaterialTheme$1$1`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$2`
import o.`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`
import o.`SelectionMagnifierKt$animatedSelectionMagnifier$1`
import o.SpotManItem
import o.SpotManState
import o.`SuspendAnimationKt$animate$3`
import o.`TapGestureDetectorKt$awaitFirstDownOnPass$1`
import o.`TapGestureDetectorKt$detectTapAndPress$2$1$1`
import o.`ToggleableKt$toggleableImpl$1$semantics$1$1`
import o.getCameraUseCaseAdapter
import o.getContentPaddingRight
import o.removeMenuProvider
import o.setController
import o.setRadius
import o.unbind

/**
 * Has arity 2 (composer plus a changed bitmask) and holds the fragment that supplies helpers and
 * child content, the scope that effects are launched in, and the layoutState that keys and feeds
 * those effects.
 */
internal class SpotManMenuContentLambda(private val fragment: SpotManMenuComposeFragment, private val scope: CoroutineScope, private val layoutState: `ColorVectorConverterKt$ColorToVector$1$1`, private val state: `TapGestureDetectorKt$awaitFirstDownOnPass$1`<SpotManState<List<SpotManItem>>>) : Lambda<Unit>(2), Function2<`DragGestureDetectorKt$horizontalDrag$1`, Int, Unit> {
    /**
     * Holds the latest effect coroutine launched from either branch; it is null until the first
     * launch, and every new launch cancels the job stored here before replacing it.
     */
    private var effectJob: Job? = null
    /**
     * Invoked by the composer with its own change bitmask; it emits nothing itself except through
     * the calls below.
     */
    override fun invoke(composer: `DragGestureDetectorKt$horizontalDrag$1`, changed: Int) {
        // Skips all work only when the masked bits equal exactly 2 and the composer also agrees.
        // For example, changed 2 gives (2 and 11) = 2, and 2 xor 2 = 0, so it may skip; changed 3
        // gives 3 xor 2 = 1 and changed 8 gives 8 xor 2 = 10, so both redraw.
        if (((changed and 0xb) xor 2) == 0 && composer.ParcelableVolumeInfo()) {
            composer.`PlaybackStateCompat$CustomAction`()
        } else {
            // Both outcomes open and close a section with a different key, so the loading flag
            // changes only which key is recorded; the progress indicator is drawn inside the first
            // one.
            if (SpotManMenuFragmentState.read(state).isLoading) {
                composer.IconCompatParcelizer(1067397880)
                fragment.CenteredProgressIndicator(composer, 8)
                composer.AudioAttributesImplApi21Parcelizer()
            } else {
                composer.IconCompatParcelizer(1067397971)
                composer.AudioAttributesImplApi21Parcelizer()
            }

            // A null list still opens and closes its own keyed section, so the calls that follow
            // sit at the same position whether or not items exist.
            val items = SpotManMenuFragmentState.read(state).items
            if (items == null) {
                composer.IconCompatParcelizer(-1270399840)
                composer.AudioAttributesImplApi21Parcelizer()
            } else {
                composer.IconCompatParcelizer(1067398017)
                // The list receives layoutState, which is the same object that keys the effects
                // below.
                fragment.SpotManList(items, layoutState, composer, 520)
                composer.AudioAttributesImplApi21Parcelizer()
            }

            // Decides whether the syncing panel is drawn; both outcomes also (re)launch an effect
            // keyed to layoutState.
            if (SpotManMenuFragmentState.read(state).showContent) {
                composer.IconCompatParcelizer(1067398121)
                // The effect is remembered per layoutState and only recreated when it changes
                composer.IconCompatParcelizer(1157296644)
                // Is true when layoutState differs from the value recorded on the previous pass.
                val stateChanged = composer.AudioAttributesCompatParcelizer(layoutState)
                var syncEffect = composer.`MediaSessionCompat$Token`()
                // A new effect is built when layoutState changed or nothing is stored yet (the
                // stored value is the composer's empty marker). Otherwise the stored effect and
                // its running job are kept as they are.
                if (stateChanged || syncEffect === `DragGestureDetectorKt$horizontalDrag$1`.AudioAttributesCompatParcelizer.read()) {
                    syncEffect = SpotManSyncEffect(layoutState, null)
                    composer.read(syncEffect)
                    // Cancels whatever effect ran before, including one started by the idle
                    // branch, so two effects from this instance are never left tracked at once.
                    effectJob?.cancel()
                    effectJob = scope.launch(block = syncEffect as suspend CoroutineScope.() -> Unit)
                }
                // Closes the section opened at the key 1157296644 call, before the box is built.
                composer.AudioAttributesImplApi21Parcelizer()

                val boxAlignment = ItemFoundInScroll.read.AudioAttributesCompatParcelizer()
                val boxModifier = setRadius.IconCompatParcelizer(`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer_2)
                composer.IconCompatParcelizer(733328855)
                // Builds the box's layout policy from the alignment; the false argument is passed
                // as is.
                val boxPolicy = unbind.IconCompatParcelizer(
                    boxAlignment,
                    false,
                    composer
                )

                composer.IconCompatParcelizer(-1323940314)
                // These three values are fetched from the composer and cast; a value of any other
                // type throws ClassCastException here.
                val density = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.read()) as `ComposerImpl$deactivateToEndGroup$2$2`
                val layoutDirection = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
                val viewConfiguration = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.RatingCompat()) as `ModalBottomSheetKt$ModalBottomSheetLayout$2`
                val nodeFactory = `CheckboxKt$CheckboxImpl$1$1`.read.IconCompatParcelizer()
                val boxContent = `SelectionMagnifierKt$animatedSelectionMagnifier$1`.IconCompatParcelizer(boxModifier)
                // Stops with IllegalStateException before any node is written if the composer's
                // applier is not of the expected type.
                if (composer.MediaMetadataCompat() !is `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.initViewTreeOwners()
                // Chooses between writing a new node from nodeFactory and addContentView,
                // depending on what the composer reports.
                if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    composer.write(nodeFactory)
                } else {
                    composer.addContentView()
                }
                composer.read()
                // Writes the policy, density, layout direction and view configuration through four
                // distinct setters; the column block repeats this same sequence.
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, boxPolicy, `CheckboxKt$CheckboxImpl$1$1`.read.read())
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, density, `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesCompatParcelizer())
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, layoutDirection, `CheckboxKt$CheckboxImpl$1$1`.read.RemoteActionCompatParcelizer())
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, viewConfiguration, `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesImplApi21Parcelizer())
                composer.IconCompatParcelizer()
                // Emits the box's children through a wrapper around the same composer.
                boxContent.invoke(`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`(composer), composer, 0)
                composer.IconCompatParcelizer(2058660585)
                composer.IconCompatParcelizer(-2137368960)

                val verticalArrangement = getCameraUseCaseAdapter.read()
                val horizontalAlignment = ItemFoundInScroll.read.AudioAttributesImplBaseParcelizer()
                // Builds the panel modifier from an 8-unit value used twice plus two identical
                // values; the 8-unit shape is rebuilt identically at the background step below.
                val shadowModifier = `LazyListState$Companion$Saver$1`.AudioAttributesCompatParcelizer(
                    `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer_2,
                    `ComposerImpl$deactivateToEndGroup$2`.IconCompatParcelizer(8.0f),
                    `SuspendAnimationKt$animate$3`.AudioAttributesCompatParcelizer(`ComposerImpl$deactivateToEndGroup$2`.IconCompatParcelizer(8.0f)) as `CoreTextFieldKt$CoreTextField$1`,
                    false,
                    `BasicTextFieldKt$BasicTextField$1`.AudioAttributesCompatParcelizer(),
                    `BasicTextFieldKt$BasicTextField$1`.AudioAttributesCompatParcelizer()
                )

                // Uses the default colour in the Default appearance; otherwise it places the
                // Background2 Int in the upper 32 bits of a Long. For example, 0x12345678 becomes
                // 0x1234567800000000, and the sign-extended upper bits of a negative Int are
                // shifted out.
                val color = if (fragment.getContrastModeHelper().appearance === ContrastModeHelper.Appearance.Default) `ToggleableKt$toggleableImpl$1$semantics$1$1`.AudioAttributesImplApi21Parcelizer() else `ToggleableKt$toggleableImpl$1$semantics$1$1`.read(
                    fragment.getContrastModeHelper().colorOf(
                        ContrastModeColor.Background2
                    ).toLong() shl 32)

                // Wraps the shadowed modifier with the chosen colour and the same 8-unit shape,
                // then adds a 24-unit value.
                val columnModifier = getContentPaddingRight.read(
                    removeMenuProvider.RemoteActionCompatParcelizer(
                        shadowModifier,
                        color,
                        `SuspendAnimationKt$animate$3`.AudioAttributesCompatParcelizer(`ComposerImpl$deactivateToEndGroup$2`.IconCompatParcelizer(8.0f)) as `CoreTextFieldKt$CoreTextField$1`
                    ),
                    `ComposerImpl$deactivateToEndGroup$2`.IconCompatParcelizer(24.0f)
                )

                composer.IconCompatParcelizer(-483455358)
                // The cast throws ClassCastException if the arrangement is not a
                // getCameraUseCaseAdapter.MediaItem.
                val columnPolicy = setController.IconCompatParcelizer(
                    verticalArrangement as getCameraUseCaseAdapter.MediaItem,
                    horizontalAlignment,
                    composer
                )
                composer.IconCompatParcelizer(-1323940314)
                val columnDensity = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.read()) as `ComposerImpl$deactivateToEndGroup$2$2`
                val columnLayoutDirection = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
                val columnViewConfiguration = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.RatingCompat()) as `ModalBottomSheetKt$ModalBottomSheetLayout$2`
                val columnNodeFactory = `CheckboxKt$CheckboxImpl$1$1`.read.IconCompatParcelizer()
                val columnContent = `SelectionMagnifierKt$animatedSelectionMagnifier$1`.IconCompatParcelizer(columnModifier)
                // Repeats the applier check and node-writing sequence of the box, this time for
                // the column.
                if (composer.MediaMetadataCompat() !is `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.initViewTreeOwners()
                if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    composer.write(columnNodeFactory)
                } else {
                    composer.addContentView()
                }
                composer.read()
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, columnPolicy, `CheckboxKt$CheckboxImpl$1$1`.read.read())
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, columnDensity, `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesCompatParcelizer())
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, columnLayoutDirection, `CheckboxKt$CheckboxImpl$1$1`.read.RemoteActionCompatParcelizer())
                `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, columnViewConfiguration, `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesImplApi21Parcelizer())
                composer.IconCompatParcelizer()
                columnContent.invoke(`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`(composer), composer, 0)
                composer.IconCompatParcelizer(2058660585)
                composer.IconCompatParcelizer(-1163856341)

                // Shifts the Int from Themer.sizeValue into the upper half of a Long in the same
                // way as the colours, then passes it to the indicator call with 0.0f.
                val indicatorColor: Int = Themer.sizeValue()
                `MagnifierKt$magnifier$4$1`.AudioAttributesCompatParcelizer(null, `ToggleableKt$toggleableImpl$1$semantics$1$1`.read(indicatorColor.toLong() shl 32), 0.0f, composer, 0, 5)

                // Looks up the "sync.syncing" text through the fragment's translation helper on
                // every pass.
                val text = fragment.getTrHelper().text("sync.syncing")

                // Mirrors the background choice: the default value in the Default appearance,
                // otherwise Foreground1 shifted into the upper 32 bits.
                val color3 = if (fragment.getContrastModeHelper().appearance === ContrastModeHelper.Appearance.Default) `ToggleableKt$toggleableImpl$1$semantics$1$1`.IconCompatParcelizer() else `ToggleableKt$toggleableImpl$1$semantics$1$1`.read(
                    fragment.getContrastModeHelper().colorOf(
                        ContrastModeColor.Foreground1
                    ).toLong() shl 32)

                // Draws the text with a modifier whose only non-zero value is a 16-unit one in the
                // third position, with color3 and defaults for the rest.
                `ContentInViewModifier$modifier$1`.write(
                    text,
                    getContentPaddingRight.read(
                        `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer_2,
                        0.0f,
                        `ComposerImpl$deactivateToEndGroup$2`.IconCompatParcelizer(16.0f),
                        0.0f,
                        0.0f,
                        13
                    ),
                    color3,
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
                    48,
                    64,
                    65528
                )
                // Unwinds the nested sections in reverse. The nine number-keyed calls still open
                // since the panel began are closed by the nine AudioAttributesImplApi21Parcelizer
                // calls, and the two AudioAttributesImplApi26Parcelizer calls sit between them.
                // Reordering or dropping any of these breaks that balance.
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi26Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
            } else {
                // Opens a section under its own key, so the idle effect is recorded apart from the
                // sync effect even though both are keyed to layoutState.
                composer.IconCompatParcelizer(1067400312)
                composer.IconCompatParcelizer(1157296644)
                val stateChanged = composer.AudioAttributesCompatParcelizer(layoutState)
                var idleEffect = composer.`MediaSessionCompat$Token`()
                if (stateChanged || idleEffect === `DragGestureDetectorKt$horizontalDrag$1`.AudioAttributesCompatParcelizer.read()) {
                    // Follows the same rule as the sync effect: it is rebuilt only on a
                    // layoutState change or an empty slot, and it cancels the shared previous job
                    // before launching.
                    idleEffect = SpotManIdleEffect(layoutState, null)
                    composer.read(idleEffect)
                    effectJob?.cancel()
                    effectJob = scope.launch(block = idleEffect as suspend CoroutineScope.() -> Unit)
                }
                // Closes the two sections opened at the start of this branch, matching the panel
                // branch's balance.
                composer.AudioAttributesImplApi21Parcelizer()
                composer.AudioAttributesImplApi21Parcelizer()
            }
        }
    }
}
