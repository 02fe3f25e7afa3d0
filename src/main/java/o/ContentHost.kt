/*
 * Builds a screen header for one ContentState.Item by driving the composer it is given through a
 * fixed sequence of calls. header opens a keyed group and reads colours and strings from the
 * composer. It then sets up two nested layouts: the outer one is given logo and spacing, and the
 * inner one gets a height of Dimens.headerHeight() and holds the type-based title and the close
 * icon button. Each layout runs the same applier check, node step and four property writes before
 * its content runs. Runs of closing calls near the end must match the opening calls, and a restart
 * lambda calls header again with the same item and callback.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * The drawing code sits in the companion and is marked JvmStatic, so header is reached as a static
 * function without a ContentHost instance, and its restart lambda calls it the same way.
 */
class ContentHost : ScreenContent {
    companion object {
        // Header with the item's title and a close button, followed by a thin divider.
        @JvmStatic
        fun header(
            viewModel: ContentState.Item,
            closeClick: () -> Unit,
            parentComposer: `DragGestureDetectorKt$horizontalDrag$1`,
            i: Int
        ) {
            // Every later call goes to the composer returned here, not to parentComposer; the key
            // -117227306 tags the group this function opens.
            val composer = parentComposer.RemoteActionCompatParcelizer(-117227306)
            // Index 0 of colors.palette is used for several calls below, and index 2 for the
            // bottom call, so the palette needs at least three entries or those reads throw
            // IndexOutOfBoundsException.
            val colors: AppColors = composer.IconCompatParcelizer(AppColorsLocal.local())
            val typography: AppStrings = composer.IconCompatParcelizer(AppStringsLocal.local())
            val columnModifier: `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2` =
                setRadius.read(`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer)
            composer.IconCompatParcelizer(-483455358)
            val logo: getCameraUseCaseAdapter.MediaItem = getCameraUseCaseAdapter.RemoteActionCompatParcelizer()
            val spacing: ItemFoundInScroll.AudioAttributesCompatParcelizer = ItemFoundInScroll.read.`MediaBrowserCompat$ItemReceiver`()
            // The same zero is passed as the last argument of both materialized content calls.
            val changed: Int = 0
            // The outer layout's measure result comes from logo and spacing; it is the first of
            // the four values written after the node step.
            val modifier_: `TextFieldSelectionManager$showSelectionToolbar$copy$1` = setController.IconCompatParcelizer(logo, spacing, composer)
            composer.IconCompatParcelizer(-1323940314)
            val vertical: `ComposerImpl$deactivateToEndGroup$2$2` = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.read())
            val valueOf: androidx.compose.ui.unit.LayoutDirection =
                composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.AudioAttributesImplBaseParcelizer())
            val hostView: `ModalBottomSheetKt$ModalBottomSheetLayout$2` =
                composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.RatingCompat())
            val constructor: Function0<`CheckboxKt$CheckboxImpl$1$1`> = `CheckboxKt$CheckboxImpl$1$1`.read.IconCompatParcelizer()
            val materialized: Function3<`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`<`CheckboxKt$CheckboxImpl$1$1`>, `DragGestureDetectorKt$horizontalDrag$1`, Int, Unit> =
                `SelectionMagnifierKt$animatedSelectionMagnifier$1`.IconCompatParcelizer(columnModifier)
            // The applier check must come before any node work, so a composer whose returned
            // object is not of the expected type fails with IllegalStateException before anything
            // is written.
            if (composer.MediaMetadataCompat() as? `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1` === null) {
                throw IllegalStateException("Invalid applier".toString())
            }
            composer.initViewTreeOwners()
            // The boolean from the composer chooses whether constructor is handed to write or
            // addContentView is called, so the node step runs exactly one of the two.
            if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.write(constructor)
            } else {
                composer.addContentView()
            }
            composer.read()
            // These four writes each pair a value with a setter taken from
            // `CheckboxKt$CheckboxImpl$1$1`.read, in a fixed order: measure result, the value in
            // vertical, the layout direction, then hostView; the inner layout repeats the same
            // order.
            `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, modifier_, `CheckboxKt$CheckboxImpl$1$1`.read.read())
            `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(
                composer,
                vertical,
                `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesCompatParcelizer()
            )
            `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(
                composer,
                valueOf,
                `CheckboxKt$CheckboxImpl$1$1`.read.RemoteActionCompatParcelizer()
            )
            `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(
                composer,
                hostView,
                `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesImplApi21Parcelizer()
            )
            composer.IconCompatParcelizer()
            // The outer layout's content runs only after the property writes, and through the same
            // composer that was used for them.
            materialized(`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`(composer), composer, changed)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-1163856341)
            val authorizationServiceConfiguration: unsuspend = setScaleType.write
            val authorizedPost: `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2` =
                `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer
            val currentExchange = ItemFoundInScroll.read.AudioAttributesImplBaseParcelizer()
            // The calls nest, so the innermost runs first: the value built from authorizedPost and
            // currentExchange gets 8f, then 4f, then 80f in that order. The result is passed with
            // palette colour 0 and the value made from 50.
            unbind.AudioAttributesCompatParcelizer(
                removeMenuProvider.RemoteActionCompatParcelizer(
                    setRadius.AudioAttributesCompatParcelizer(
                        setRadius.RemoteActionCompatParcelizer(
                            getContentPaddingRight.read(
                                authorizationServiceConfiguration.write(authorizedPost, currentExchange),
                                `ComposerImpl$deactivateToEndGroup$2`.IconCompatParcelizer(8f)
                            ),
                            `ComposerImpl$deactivateToEndGroup$2`.IconCompatParcelizer(4f)
                        ),
                        `ComposerImpl$deactivateToEndGroup$2`.IconCompatParcelizer(80f)
                    ),
                    colors.palette[0].color,
                    `SuspendAnimationKt$animate$3`.RemoteActionCompatParcelizer(50)
                ),
                composer, 0
            )
            // The inner layout's modifier starts from the same base as columnModifier and adds
            // Dimens.headerHeight(), so this layout's height follows that value rather than its
            // content.
            val modifier2: `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2` =
                setRadius.RemoteActionCompatParcelizer(
                    setRadius.read(`LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer),
                    Dimens.headerHeight()
                )
            composer.IconCompatParcelizer(733328855)
            // The false argument and the alignment value from ItemFoundInScroll.read decide the
            // inner layout's measure result.
            val boxMeasurePolicy: `TextFieldSelectionManager$showSelectionToolbar$copy$1` =
                unbind.IconCompatParcelizer(ItemFoundInScroll.read.`MediaBrowserCompat$SearchResultReceiver`(), false, composer)
            composer.IconCompatParcelizer(-1323940314)
            val vertical2: `ComposerImpl$deactivateToEndGroup$2$2` = composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.read())
            val valueOf2: androidx.compose.ui.unit.LayoutDirection =
                composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.AudioAttributesImplBaseParcelizer())
            val hostView2: `ModalBottomSheetKt$ModalBottomSheetLayout$2` =
                composer.IconCompatParcelizer(`MaterialThemeKt$MaterialTheme$1$1`.RatingCompat())
            val constructor2: Function0<`CheckboxKt$CheckboxImpl$1$1`> = `CheckboxKt$CheckboxImpl$1$1`.read.IconCompatParcelizer()
            val materialized2: Function3<`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`<`CheckboxKt$CheckboxImpl$1$1`>, `DragGestureDetectorKt$horizontalDrag$1`, Int, Unit> =
                `SelectionMagnifierKt$animatedSelectionMagnifier$1`.IconCompatParcelizer(modifier2)
            // The applier check and node step are repeated unchanged for the inner layout, with
            // modifier2 in place of columnModifier.
            if (composer.MediaMetadataCompat() as? `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1` === null) {
                throw IllegalStateException("Invalid applier".toString())
            }
            composer.initViewTreeOwners()
            if (composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.write(constructor2)
            } else {
                composer.addContentView()
            }
            composer.read()
            `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(
                composer,
                boxMeasurePolicy,
                `CheckboxKt$CheckboxImpl$1$1`.read.read()
            )
            `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(
                composer,
                vertical2,
                `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesCompatParcelizer()
            )
            `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(composer, valueOf2, `CheckboxKt$CheckboxImpl$1$1`.read.RemoteActionCompatParcelizer())
            `TapGestureDetectorKt$detectTapAndPress$2$1$1`.write(
                composer,
                hostView2,
                `CheckboxKt$CheckboxImpl$1$1`.read.AudioAttributesImplApi21Parcelizer()
            )
            composer.IconCompatParcelizer()
            materialized2(`ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`(composer), composer, changed)
            composer.IconCompatParcelizer(2058660585)
            composer.IconCompatParcelizer(-2137368960)
            val boxScope: release = `suspend`.read
            val authorizedPost2: `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2` =
                `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer
            val currentExchange2 = ItemFoundInScroll.read.AudioAttributesCompatParcelizer()
            // The title's modifier comes from boxScope and the alignment returned by
            // ItemFoundInScroll.read.AudioAttributesCompatParcelizer().
            val boxModifier: `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2` =
                boxScope.IconCompatParcelizer(authorizedPost2, currentExchange2)
            // The title text is looked up in typography by viewModel.data.getType(), so every item
            // of one type shows the same title. It is drawn in palette colour 0, and the trailing
            // numbers are passed through as flag arguments.
            `ContentInViewModifier$modifier$1`.write(
                typography.forType(viewModel.data.getType()),
                boxModifier,
                colors.palette[0].color,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 64, 65528
            )
            // closeClick is passed straight through as the button's action, so the header stores
            // no click state. The button is aligned within boxScope by
            // ItemFoundInScroll.read.IconCompatParcelizer().
            `HoverableKt$hoverable$2$1`.AudioAttributesCompatParcelizer(
                closeClick,
                boxScope.IconCompatParcelizer(
                    `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2`.AudioAttributesImplApi26Parcelizer,
                    ItemFoundInScroll.read.IconCompatParcelizer()
                ),
                false,
                null,
                AudioAttributesImplApi26Parcelizer.write(
                    composer,
                    -819912846,
                    { iconComposer: `DragGestureDetectorKt$horizontalDrag$1`, p2: Int ->
                        if ((p2 and 0xb xor 0x2) == 0 && iconComposer.ParcelableVolumeInfo()) {
                            iconComposer.`PlaybackStateCompat$CustomAction`()
                        } else {
                            `FocusedBoundsKt$onFocusedBoundsChanged$2`.IconCompatParcelizer(
                                AudioAttributesImplApi26Parcelizer.RemoteActionCompatParcelizer(com.prirero.watkins.R.drawable.close, iconComposer),
                                "close", null, colors.palette[0].color, iconComposer, 0x38, 0x4
                            )
                        }
                    }),
                composer, 0x6000 or (i shr 0x3 and 0xe), 0xc
            )
            // This first run of five closing calls ends the inner layout's groups, so the next
            // call is emitted after the inner layout and still inside the outer one.
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            // This call comes between the two closing runs and uses palette colour 2 and 0.5f, so
            // it follows the title row inside the outer layout.
            `FocusableKt$focusable$2$3`.AudioAttributesCompatParcelizer(
                null, colors.palette[2].color,
                `ComposerImpl$deactivateToEndGroup$2`.IconCompatParcelizer(0.5f), 0f, composer, 0x180, 0x9
            )
            // The second run of five closing calls ends the outer layout and the groups opened at
            // the top; removing or reordering any of them leaves the opening calls unmatched.
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.AudioAttributesImplApi21Parcelizer()
            // Lets the runtime recompose this header on its own when its state changes.
            val scope: `ScrollableKt$pointerScrollable$4`? = composer.`MediaBrowserCompat$ItemReceiver`()
            // The lambda is registered only when a scope is returned. When registered, it captures
            // viewModel and closeClick and calls header with i or 0x1, so the lowest bit is set on
            // every restart; for example, i = 0 becomes 1.
            if (scope != null) {
                scope.IconCompatParcelizer { nextComposer: `DragGestureDetectorKt$horizontalDrag$1`, _: Int ->
                    header(viewModel, closeClick, nextComposer, i or 0x1)
                }
            }
        }
    }
}
