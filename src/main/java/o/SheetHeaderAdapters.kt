package o

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import com.prirero.android.domain.model.livestream.BottomSheetContent

// The live stream sheet's header (`o/ContentHost`, compiled form: the sheet's title, a close button and a divider)
// calls the composer and the library under the synthetic class names of another build (compiler-made lambda
// classes used as types and objects). Each name is joined here to the type it stands for, by a type alias.

@Suppress("UNCHECKED_CAST")
private fun <R> UiComposer.inComposer(changed: Int, body: @Composable () -> R): R =
    (body as (androidx.compose.runtime.Composer, Int) -> R).invoke(composer, changed)

private fun color(value: Long) = Color(value.toULong())

/** The composer. */
typealias `DragGestureDetectorKt$horizontalDrag$1` = ComposeDragState

/** The layout node's applier. */
typealias `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1` = Applier<*>

/** The restart scope of a group. */
typealias `ScrollableKt$pointerScrollable$4` = RestartScope

/** The empty slot marker, as `Composer.Empty`. */
object EmptySlotMarker {
    fun read(): Any? = androidx.compose.runtime.Composer.Empty
}

// The composer's calls under these names are members of ComposeDragState (and RestartScope), so that callers
// outside this package reach them too.

/** Compose's modifier; its companion (`AudioAttributesImplApi26Parcelizer`) is the empty one. */
typealias `LazyBeyondBoundsModifierKt$lazyListBeyondBoundsModifier$2` = androidx.compose.ui.Modifier

val androidx.compose.ui.Modifier.Companion.AudioAttributesImplApi26Parcelizer: androidx.compose.ui.Modifier get() = this

/** A vertical scroll over a remembered scroll state (the live stream sheet's body). */
object ScrollModifiers {
    fun write(modifier: androidx.compose.ui.Modifier, state: ScrollState) = modifier.verticalScroll(state)

    fun IconCompatParcelizer(composer: ComposeDragState): ScrollState = composer.inComposer(0) { rememberScrollState() }
}

typealias `Toolbar$SavedState` = ScrollModifiers

/** A packed colour boxed as the Q&A entry takes it; the sheet's entry is transparent (a guess). */
object BoxedColors {
    fun RemoteActionCompatParcelizer(value: Long): UiColor = UiColor(value)
    fun `MediaBrowserCompat$CustomActionResultReceiver`(): Long = Color.Transparent.value.toLong()
}

typealias `ToggleableKt$toggleableImpl$1$semantics$1$1` = BoxedColors

typealias `TextFieldSelectionManager$showSelectionToolbar$copy$1` = MeasurePolicy
typealias `ComposerImpl$deactivateToEndGroup$2$2` = androidx.compose.ui.unit.Density
typealias `ModalBottomSheetKt$ModalBottomSheetLayout$2` = androidx.compose.ui.platform.ViewConfiguration
typealias `DraggableKt$draggable$5` = CompositionLocal<*>

/** The platform's locals a node reads: density, layout direction, view configuration. */
object NodeLocals {
    fun read(): CompositionLocal<androidx.compose.ui.unit.Density> = LocalDensity
    fun AudioAttributesImplBaseParcelizer(): CompositionLocal<androidx.compose.ui.unit.LayoutDirection> = LocalLayoutDirection
    fun RatingCompat(): CompositionLocal<androidx.compose.ui.platform.ViewConfiguration> = LocalViewConfiguration
}

typealias `MaterialThemeKt$MaterialTheme$1$1` = NodeLocals

/** The layout node (`ComposeUiNode`) as a type, and (`read`) its constructor and setters. */
class LayoutNodeType private constructor() {
    object Ops {
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun IconCompatParcelizer(): kotlin.jvm.functions.Function0<LayoutNodeType> =
            UiNode.nodeFactory() as kotlin.jvm.functions.Function0<LayoutNodeType>
        fun read() = UiNode.setMeasurePolicy()
        fun AudioAttributesCompatParcelizer() = UiNode.setDensity()
        fun RemoteActionCompatParcelizer() = UiNode.setLayoutDirection()
        fun AudioAttributesImplApi21Parcelizer() = UiNode.setViewConfiguration()
    }

    companion object {
        val read = Ops
    }
}

typealias `CheckboxKt$CheckboxImpl$1$1` = LayoutNodeType

/** The node being emitted, updated through its composer (`SkippableUpdater`). */
typealias `ScrollingLogic$doFlingAnimation$2$outerScopeScroll$1`<T> = SkippableNodeUpdater<T>

/** `Updater.set`: the setter runs on the current node when the value is new. */
object NodeValueSetter {
    fun <T> write(composer: ComposeDragState, value: T, setter: (Any, T) -> Unit) = SkippableNodeUpdater.set(composer, value, setter)
}

typealias `TapGestureDetectorKt$detectTapAndPress$2$1$1` = NodeValueSetter

/** `materializerOf`: a node's locals and its materialized modifier. */
object NodeMaterializers {
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun IconCompatParcelizer(modifier: androidx.compose.ui.Modifier): kotlin.jvm.functions.Function3<SkippableNodeUpdater<LayoutNodeType>, ComposeDragState, Int, Unit> =
        Materializers.materializerOf(modifier) as kotlin.jvm.functions.Function3<SkippableNodeUpdater<LayoutNodeType>, ComposeDragState, Int, Unit>
}

typealias `SelectionMagnifierKt$animatedSelectionMagnifier$1` = NodeMaterializers

/** A column's vertical arrangement: its top. */
object getCameraUseCaseAdapter {
    class MediaItem(val arrangement: Arrangement.Vertical)

    fun RemoteActionCompatParcelizer(): MediaItem = MediaItem(Arrangement.Top)
}

/** Alignments: a column's start, centre, a box's top start, centre and centre end. */
object ItemFoundInScroll {
    class AudioAttributesCompatParcelizer(val alignment: Alignment.Horizontal)

    object Alignments {
        fun `MediaBrowserCompat$ItemReceiver`(): AudioAttributesCompatParcelizer = AudioAttributesCompatParcelizer(Alignment.Start)
        fun AudioAttributesImplBaseParcelizer(): Alignment.Horizontal = Alignment.CenterHorizontally
        fun `MediaBrowserCompat$SearchResultReceiver`(): Alignment = Alignment.TopStart
        fun AudioAttributesCompatParcelizer(): Alignment = Alignment.Center
        fun IconCompatParcelizer(): Alignment = Alignment.CenterEnd
    }

    val read = Alignments
}

/** The column's measure policy. */
object setController {
    fun IconCompatParcelizer(arrangement: getCameraUseCaseAdapter.MediaItem, alignment: ItemFoundInScroll.AudioAttributesCompatParcelizer, composer: ComposeDragState): MeasurePolicy =
        ColumnLayout.columnMeasurePolicy(arrangement.arrangement, alignment.alignment, composer)
}

/** The box: its measure policy, and an empty box. */
object unbind {
    fun IconCompatParcelizer(alignment: Alignment, propagateMinConstraints: Boolean, composer: ComposeDragState): MeasurePolicy =
        BoxLayout.measurePolicy(alignment, propagateMinConstraints, composer)

    fun AudioAttributesCompatParcelizer(modifier: androidx.compose.ui.Modifier, composer: ComposeDragState, changed: Int) =
        composer.inComposer(changed) { Box(modifier) }
}

/** Sizes: the whole width, a height, a width. */
object setRadius {
    fun read(modifier: androidx.compose.ui.Modifier) = modifier.fillMaxWidth()
    fun RemoteActionCompatParcelizer(modifier: androidx.compose.ui.Modifier, height: Dp) = modifier.height(height)
    fun AudioAttributesCompatParcelizer(modifier: androidx.compose.ui.Modifier, width: Dp) = modifier.width(width)
}

/** Padding on every side. */
object getContentPaddingRight {
    fun read(modifier: androidx.compose.ui.Modifier, all: Dp) = modifier.padding(all)
}

/** A background in a colour and shape. */
object removeMenuProvider {
    fun RemoteActionCompatParcelizer(modifier: androidx.compose.ui.Modifier, color: Long, shape: Shape) = modifier.background(color(color), shape)
}

/** A shape with corners rounded by a percentage of its size. */
typealias `SuspendAnimationKt$animate$3` = RoundedCorners

object RoundedCorners {
    fun RemoteActionCompatParcelizer(percent: Int): Shape = RoundedCornerShape(percent)
}

/** A size in dp. */
object DpValues {
    fun IconCompatParcelizer(value: Float): Dp = Dp(value)
}

typealias `ComposerImpl$deactivateToEndGroup$2` = DpValues

/** The column's scope: a child aligned across it, or given a share of its height. */
class unsuspend(private val scope: ColumnScope) {
    fun write(modifier: androidx.compose.ui.Modifier, alignment: Alignment.Horizontal) = with(scope) { modifier.align(alignment) }
    fun RemoteActionCompatParcelizer(modifier: androidx.compose.ui.Modifier, weight: Float, fill: Boolean) = with(scope) { modifier.weight(weight, fill) }
}

object setScaleType {
    val write: unsuspend = unsuspend(ColumnLayout.scope())
}

/** The box's scope: a child aligned in it. */
class release(private val scope: BoxScope) {
    fun IconCompatParcelizer(modifier: androidx.compose.ui.Modifier, alignment: Alignment) = with(scope) { modifier.align(alignment) }
}

object `suspend` {
    val read: release = release(BoxLayout.scope())
}

/** Material's `Text` with a colour; the other parameters take Material's. */
object HeaderTexts {
    @Suppress("UNUSED_PARAMETER")
    fun write(
        text: String, modifier: androidx.compose.ui.Modifier, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: Any?, composer: ComposeDragState, changed: Int, changed1: Int, default: Int,
    ) = composer.inComposer(changed) { Text(text, modifier, color(color)) }
}

typealias `ContentInViewModifier$modifier$1` = HeaderTexts

/** Material's `IconButton`, enabled, around its composable content. */
object HeaderIconButtons {
    @Suppress("UNUSED_PARAMETER")
    fun AudioAttributesCompatParcelizer(
        onClick: () -> Unit, modifier: androidx.compose.ui.Modifier, enabled: Boolean, interactionSource: Any?,
        content: Any, composer: ComposeDragState, changed: Int, default: Int,
    ) = composer.inComposer(0) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        IconButton(onClick, modifier, enabled = default and 4 != 0 || enabled, content = body)
    }
}

typealias `HoverableKt$hoverable$2$1` = HeaderIconButtons

/** The header's icon: Material's `Icon` over a painter, tinted. */
object HeaderIcons {
    fun IconCompatParcelizer(
        painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: androidx.compose.ui.Modifier?,
        tint: Long, composer: ComposeDragState, changed: Int, default: Int,
    ) = IconRenderer.show(painter, contentDescription, modifier, tint, composer, changed, default and 4.inv())
}

typealias `FocusedBoundsKt$onFocusedBoundsChanged$2` = HeaderIcons

/** Material's `Divider` in a colour and thickness. */
object HeaderDividers {
    @Suppress("UNUSED_PARAMETER")
    fun AudioAttributesCompatParcelizer(
        modifier: androidx.compose.ui.Modifier?, color: Long, thickness: Dp, startIndent: Float,
        composer: ComposeDragState, changed: Int, default: Int,
    ) = composer.inComposer(0) { Divider(modifier ?: androidx.compose.ui.Modifier, color(color), thickness) }
}

typealias `FocusableKt$focusable$2$3` = HeaderDividers

/** A composable lambda kept under its key, and a drawable as a painter. */
object AudioAttributesImplApi26Parcelizer {
    fun write(composer: ComposeDragState, key: Int, block: Any): androidx.compose.runtime.internal.ComposableLambda =
        shared.ComposeSupport.composableLambda(composer, key, block)

    fun RemoteActionCompatParcelizer(id: Int, composer: ComposeDragState) = DrawableResolver.load(id, composer)
}

/** The sheet header's sizes. */
object Dimens {
    fun headerHeight(): Dp = Dp(56f)
}

/** The app's colours in the order the header reads them: the main and secondary text colours, the light background. */
val AppColors.palette: List<AppColors.Entry> get() = listOf(foregrounds[0], foregrounds[1], backgrounds[1])

fun AppColorsLocal.local(): CompositionLocal<AppColors> = getLocal()

/** The translated texts, by key: a sheet's title by its content type. */
typealias AppStrings = StringProvider

fun StringProvider.forType(type: String): String = getString(type)

object AppStringsLocal {
    fun local(): CompositionLocal<StringProvider> = LocalStringResolver
}

/** The live stream sheet's state as its header reads it: what the sheet shows ([data]). */
class ContentState {
    class Item(val data: BottomSheetContent)
}

/** The sheet content's translation key. */
fun BottomSheetContent.getType(): String = type
