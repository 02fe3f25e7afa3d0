/*
 * Bridges the question sheet's calls onto Compose. The composer extensions forward group, node,
 * local and remember calls one for one to the runtime composer. Small objects hand out composition
 * locals, default shapes, arrangements and alignments. Wrappers turn packed Long colours back into
 * Color before passing to modifier, divider and banner helpers. Calls that must read composition
 * state, such as the keyboard controller or the tab host, go through `within`, so they run inside
 * whatever composition the caller is in.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.prirero.android.models.navdoc.WebViewNavDoc
import android.net.Uri

// The renamed names that the poll's question sheet (o/PollQuestionContent, compiled form) calls: the
// answering-now and poll banners over the live stream's tabs and the question input.

typealias BeyondBoundsContext = UiModifier
/**
 * These aliases let the sheet's names resolve straight to the app's own types, so values pass
 * through with no wrapping.
 */
typealias CalcOffset = QnaContent
typealias StartObjectScope = app.ViewersScope
typealias ValueCompleteInt = QuestionInputState
typealias StringTable = StringProvider
typealias MaterialThemeLayout = androidx.compose.ui.unit.Density
typealias TouchConfig = androidx.compose.ui.platform.ViewConfiguration

/** The running poll as its banner shows it: its question, and whether its results show. */
class PollState(val text: String, val isResultVisible: Boolean)

// The runtime composer's calls, under the names the question sheet makes them.
fun UiComposer.beginRestartGroup(key: Int): ComposeDragState = startRestartGroup(key)
/**
 * Each begin call must be matched by its finish call in nesting order, or the composer's groups go
 * out of step.
 */
fun UiComposer.finishRestartGroup(): RestartScope? = endRestartGroup()
fun UiComposer.beginReplaceableGroup(key: Int) = startReplaceableGroup(key)
fun UiComposer.finishReplaceableGroup() = endReplaceableGroup()
/**
 * Reads the local's value as provided at this point in the composition, or the local's default
 * when nothing provides it.
 */
fun <T> UiComposer.consumeLocal(local: CompositionLocal<T>): T = consume(local)
fun UiComposer.currentApplier(): Applier<*> = applier()
/**
 * A node is emitted in this order: beginReusableNode, then insertNode while inserting or reuseNode
 * otherwise, then finishNode.
 */
fun UiComposer.beginReusableNode() = startReusableNode()
fun <T> UiComposer.insertNode(factory: () -> T) = createNode(factory)
fun UiComposer.reuseNode() = useNode()
/**
 * pauseReusing and resumeReusing bracket content that must not take part in node reuse, and must
 * stay paired.
 */
fun UiComposer.pauseReusing() = disableReusing()
fun UiComposer.resumeReusing() = enableReusing()
fun UiComposer.finishNode() = endNode()
/**
 * Pairs with updateRememberedSlot: the caller reads the slot and writes a new value only when it
 * must compute one.
 */
fun UiComposer.rememberedSlot(): Any? = rememberedValue()
fun UiComposer.updateRememberedSlot(value: Any?) = updateRememberedValue(value)

/**
 * Calls a composable lambda as a plain function of the runtime Composer and a changed mask. The
 * mask 0 passes no knowledge of unchanged arguments, so the body always does its full work. The
 * cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
private fun <R> UiComposer.within(body: @Composable () -> R): R = (body as (androidx.compose.runtime.Composer, Int) -> R).invoke(composer, 0)

object ComposeValues {
    /**
     * This is the default when nothing provides a palette. Swatch 0 is 0xFF9B9B9B and swatch 1 is
     * 0xFFE0E0E0, the colour that divides entries. Surfaces, accents and neutrals keep
     * ThemePalette's defaults.
     */
    private val local = staticCompositionLocalOf { ThemePalette(listOf(ThemePalette.Swatch(Color(0xFF9B9B9B)), ThemePalette.Swatch(Color(0xFFE0E0E0)))) }

    fun current(): CompositionLocal<ThemePalette> = local
}

object ComposeStrings {
    fun current(): CompositionLocal<StringProvider> = LocalStringResolver
}

/**
 * Color's constructor takes the packed ULong. A Swatch.packed value, color.value.toLong(),
 * therefore round-trips to the same colour.
 */
fun BackgroundModifiers.fill(modifier: Modifier, color: Long, shape: Shape): UiModifier = modifier.background(Color(color.toULong()), shape).ui()

object CoreTextFieldDefaults {
    // With no other shape given, the text field gets square corners.
    fun current(): Shape = RectangleShape
}

object MediaItemDefaults {
    /**
     * Column children stack from the top by default.
     */
    fun current(): Arrangement.Vertical = Arrangement.Top
}

object LayoutAlignment {
    object Defaults {
        fun start(): Alignment.Horizontal = Alignment.Start
    }
}

/**
 * Forwards to ColumnLayout with the caller's composer, so the measure policy can be remembered in
 * that composition.
 */
object ColumnLayouts {
    fun measurePolicy(arrangement: Any, alignment: Any, composer: UiComposer) = ColumnLayout.measurePolicy(arrangement, alignment, composer)
}

/** A column's content scope: a child's share of the height. */
object ColumnScopeImpl {
    /**
     * The scope is taken once, when the object is first used, and every weighted call shares it.
     */
    private val scope: ColumnScope = ColumnLayout.scope()
    /**
     * Compose requires weight > 0. With fill true, the child takes its whole share of the height.
     * With fill false, it may take less.
     */
    fun weighted(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(scope) { modifier.weight(weight, fill) }
}

object ColumnScopes {
    /**
     * Hands out the object itself as the column scope the sheet passes around.
     */
    val instance: Any get() = ColumnScopeImpl
}

/** The software keyboard, which a banner's tap hides. */
class InputController(private val keyboard: SoftwareKeyboardController) {
    fun dismiss() = keyboard.hide()
}

object InputControllers {
    /**
     * The local can be null, for example when no keyboard controller is available. Then null is
     * returned, and the caller must handle a tap with nothing to dismiss.
     */
    fun current(composer: UiComposer): InputController? = composer.within { LocalSoftwareKeyboardController.current }?.let(::InputController)
}

fun SizeModifiers.fullWidth(modifier: Modifier): UiModifier = fillWidth(modifier)

object DividerLines {
    // The packed Long colour becomes a Color here. A null modifier and the defaults mask go to
    // DividerViews unchanged.
    fun line(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: UiComposer, changed: Int, defaults: Int) =
        DividerViews.divider(modifier, Color(color.toULong()), thickness, startIndent, composer, changed, defaults)
}

/** A banner over the tabs: the compiled-form answer row (its text, then its label on the given colour). */
fun SheetBanner(title: String, label: String, color: Long, text: String, onClick: () -> Unit, composer: ComposeDragState, changed: Int) =
    AnswerRows.AnswerRow(title, label, color, text, onClick, composer, changed)

/** The live stream's tabs (the web page, the Q&A, the viewers) in this composition. */
@Suppress("UNUSED_PARAMETER")
fun LiveStreamBody(
    modifier: Modifier, doc: WebViewNavDoc?, qa: QnaContent?, viewers: StartObjectScope?, isAdmin: Boolean,
    onPortalUrlClicked: (Uri) -> Unit, onMoreMenuSelected: (String) -> Unit, onAnswersScrolledMax: (String) -> Unit,
    composer: ComposeDragState, changed: Int, defaults: Int,
) = composer.within { TabHost(modifier, doc, qa, viewers, isAdmin, onPortalUrlClicked, onMoreMenuSelected, onAnswersScrolledMax) }

/** The compiled-form question input. */
fun QuestionInput(
    modifier: UiModifier?, state: QuestionInputState, onSend: (String, Boolean) -> Unit, anonymousOptionEnabled: Boolean,
    showProgress: Boolean, keepAnonymousOptionVisible: Boolean, composer: ComposeDragState, changed: Int, defaults: Int,
) = QuestionInputSection.questionInput(
    modifier ?: UiModifier.EMPTY, state, onSend, anonymousOptionEnabled, showProgress, keepAnonymousOptionVisible, composer, changed, defaults,
)
