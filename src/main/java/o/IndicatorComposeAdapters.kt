package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlin.jvm.internal.Lambda

// The renamed library names that the smaller compiled-form files of this package call: the live
// stream's loading spinner (o/LiveStreamContentLambda), the send icon (o/ColorCardClickAction), a
// one-line text (o/GestureDispatchAction), the theme's blended colours (o/MagnifierSizing) and the
// pull-to-refresh indicator (o/ContentRenderLambda, o/ContentRendering).

/** Runs a source call in the composer a compiled-form caller hands over. */
@Suppress("UNCHECKED_CAST")
private fun <R> UiComposer.runSource(changed: Int, body: @Composable () -> R): R =
    (body as (androidx.compose.runtime.Composer, Int) -> R).invoke(composer, changed)

// The composer's calls under the names these files make them.
fun UiComposer.beginGroup(key: Int) = startReplaceableGroup(key)
fun UiComposer.endGroup() = endReplaceableGroup()
fun UiComposer.startGroup(key: Int) = startReplaceableGroup(key)
fun UiComposer.disableReuse() = disableReusing()
fun UiComposer.enableReuse() = enableReusing()
fun UiComposer.canSkip(): Boolean = skipping()
fun UiComposer.changedValue(value: Any?): Boolean = changed(value)
fun UiComposer.changedFloat(value: Float): Boolean = composer.changed(value)

/** The restart block as the loading spinner sets it: the composer and the change flags, untyped. */
fun RestartScope.setRestartBlock(block: (Any?, Any?) -> Unit) = updateScope { composer, changed -> block(composer, changed) }

/** The view configuration, as the loading spinner names it. */
typealias ViewSettings = androidx.compose.ui.platform.ViewConfiguration

/** The platform's composition locals that a layout node reads when it is created. */
object AmbientLocals {
    fun densityLocal(): CompositionLocal<ScreenDensity> = LocalDensity
    fun layoutDirectionLocal(): CompositionLocal<androidx.compose.ui.unit.LayoutDirection> = LocalLayoutDirection
    fun viewSettingsLocal(): CompositionLocal<ViewSettings> = LocalViewConfiguration
}

/** The box's content alignment: centred. */
object BoxAlignment {
    fun contentAlignment(): Alignment = Alignment.Center
}

/** The box's remembered measure policy. */
object BoxPolicies {
    fun rememberPolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: UiComposer) =
        BoxLayout.measurePolicy(alignment, propagateMinConstraints, composer)
}

/** A node's locals and its materialized modifier. */
object ModifierMaterializer {
    fun materialize(modifier: Modifier) = Materializers.materializerOf(modifier)
}

/** The whole of its container. */
fun ModifierSizing.containerModifier(modifier: Modifier): Modifier = modifier.fillMaxSize()

/** Material's indeterminate `CircularProgressIndicator`; the parameters the mask marks as defaults take Material's. */
object ProgressSpinner {
    fun draw(modifier: Modifier?, color: ColorMath, strokeWidth: Float, composer: UiComposer, changed: Int, default: Int) =
        composer.runSource(changed) {
            if (default and 4 != 0) {
                CircularProgressIndicator(modifier ?: Modifier, color)
            } else {
                CircularProgressIndicator(modifier ?: Modifier, color, Dp(strokeWidth))
            }
        }
}

/** The receiver of a button's content, as the send icon's lambda takes it. */
typealias CardColor = RowScope

/** A drawable resource as a painter. */
object DrawableResolver {
    fun load(id: Int, composer: UiComposer): Painter = composer.runSource(0) { painterResource(id) }
}

/** Material's `Icon` over a painter; the tint, when the mask marks it as a default, is the content colour. */
object IconRenderer {
    fun show(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: UiComposer, changed: Int, default: Int) =
        composer.runSource(changed) {
            if (default and 8 != 0) {
                Icon(painter, contentDescription, modifier ?: Modifier)
            } else {
                Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
            }
        }
}

/** The app's colours as a one-line text takes them: its foreground colours (`items`), each a packed colour (`duration`). */
typealias ItemHolder = AppColors

val AppColors.items: List<AppColors.Entry> get() = foregrounds
val AppColors.Entry.duration: Long get() = color

/** The overflow of a one-line text: an ellipsis. */
object ConfigHolder {
    fun computeFlags(): Int = TextOverflow.Ellipsis.hashCode()
}

/**
 * Material's `Text` with the arguments a compiled caller passes: those the mask marks as defaults
 * take Material's; the colour, overflow and line count are its own.
 */
@Suppress("UNUSED_PARAMETER")
fun AnimationRunner.animate(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
    fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: Any?,
    composer: UiComposer, changed: Int, changed1: Int, default: Int,
) = composer.runSource(changed) {
    val textOverflow = listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible).firstOrNull { it.hashCode() == overflow }
    Text(
        text,
        modifier ?: Modifier,
        color = if (default and 4 != 0) Color.Unspecified else Color(color.toULong()),
        overflow = if (default and (1 shl 11) != 0 || textOverflow == null) TextOverflow.Clip else textOverflow,
        maxLines = if (default and (1 shl 13) != 0) Int.MAX_VALUE else maxLines,
    )
}

/** A colour of the app's theme, as its compiled callers read it (`.value` is its packed value). */
class ThemeColor(val value: Long)

/** A value of the theme, read by its compiled callers through `.value`. */
class ThemeSlot<T>(val value: T)

/**
 * The theme's colours the compiled callers blend: Material's primary and secondary colours, whether
 * the theme is light (`check`), and the background (`whenTrue`) and surface (`whenFalse`) colours.
 */
class AppThemeColors(
    val primary: ThemeSlot<ThemeColor>,
    val secondary: ThemeSlot<ThemeColor>,
    val check: ThemeSlot<Boolean>,
    val whenTrue: ThemeSlot<ThemeColor>,
    val whenFalse: ThemeSlot<ThemeColor>,
)

/** The current Material theme's colours. */
fun AppTheme.colors(composer: UiComposer): AppThemeColors = composer.runSource(0) {
    val colors = MaterialTheme.colors
    fun slot(color: Color) = ThemeSlot(ThemeColor(color.value.toLong()))
    AppThemeColors(slot(colors.primary), slot(colors.secondary), ThemeSlot(colors.isLight), slot(colors.background), slot(colors.surface))
}

/** A packed colour with another alpha. */
fun ColorValue.copy(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** The pull-to-refresh state that the indicator lambda takes (accompanist's `SwipeRefreshState`). */
typealias ContentScope = SwipeRefreshState

/** Accompanist's `SwipeRefreshIndicator`; the parameters the mask marks as defaults take the library's. */
object ScopeContent {
    @Suppress("UNUSED_PARAMETER")
    fun render(
        state: SwipeRefreshState, refreshTriggerDistance: Float, modifier: Modifier?, fade: Boolean, scale: Boolean,
        arrowEnabled: Boolean, backgroundColor: Long, contentColor: Long, shape: Any?, refreshingOffset: Float,
        largeIndication: Boolean, elevation: Float, composer: UiComposer, changed: Int, changed1: Int, default: Int,
    ) = composer.runSource(0) {
        if (default and (1 shl 7) != 0) {
            SwipeRefreshIndicator(state, Dp(refreshTriggerDistance), modifier ?: Modifier)
        } else {
            SwipeRefreshIndicator(state, Dp(refreshTriggerDistance), modifier ?: Modifier, contentColor = Color(contentColor.toULong()))
        }
    }
}

/** A composable lambda of four arguments (two, then the composer and the change flags). */
interface KeyedFunction : Function4<Any?, Any?, Any?, Int, Unit>

/**
 * The runtime's composable lambda kept under its [key] (its `composableLambdaInstance`): [update]
 * sets the compiled-form block, which it then runs with the composer as a [ComposeDragState],
 * whichever composer the caller hands over.
 */
class KeyedLambda(private val key: Int, private val tracked: Boolean) : Lambda<Unit>(4), KeyedFunction {
    private var block: Function4<Any?, Any?, ComposeDragState, Int, Unit>? = null

    @Suppress("UNCHECKED_CAST")
    fun update(block: Any) {
        this.block = block as Function4<Any?, Any?, ComposeDragState, Int, Unit>
    }

    override fun invoke(first: Any?, second: Any?, composer: Any?, changed: Int) {
        val runtime = (composer as? UiComposer)?.composer ?: composer as androidx.compose.runtime.Composer
        val body = block ?: return
        val lambda = composableLambdaInstance(key, tracked) { a: Any?, b: Any?, c: androidx.compose.runtime.Composer, i: Int ->
            body.invoke(a, b, ComposeDragState(c), i)
        }
        @Suppress("UNCHECKED_CAST")
        (lambda as Function4<Any?, Any?, androidx.compose.runtime.Composer, Int, Any?>).invoke(first, second, runtime, changed)
    }
}
