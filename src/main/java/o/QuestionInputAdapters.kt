package o

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composer as RuntimeComposer

// The renamed Compose names that the question input (o/QuestionInputSection, compiled form) calls: each
// runs the library composable in the composer it is handed.

typealias ScreenDensity = androidx.compose.ui.unit.Density
typealias TouchConfiguration = androidx.compose.ui.platform.ViewConfiguration
typealias MutableValue<T> = MutableState<T>
typealias ObservableValue<T> = State<T>
typealias FocusInfo = FocusState
typealias ShapeSpec = Shape

/**
 * Compose's modifier as the compiled-form screens keep it: the empty one is its companion (`EMPTY`);
 * the modifier builders hand theirs back as one.
 */
interface UiModifier : androidx.compose.ui.Modifier {
    companion object Companion : UiModifier, androidx.compose.ui.Modifier by androidx.compose.ui.Modifier {
        val EMPTY: UiModifier get() = this
        val Empty: UiModifier get() = this
    }
}

private class ModifierOf(modifier: androidx.compose.ui.Modifier) : UiModifier, androidx.compose.ui.Modifier by modifier

fun androidx.compose.ui.Modifier.ui(): UiModifier = this as? UiModifier ?: ModifierOf(this)

/** Runs a source call in the composer a compiled-form caller hands over. */
@Suppress("UNCHECKED_CAST")
private fun <R> UiComposer.call(body: @Composable () -> R): R = (body as (RuntimeComposer, Int) -> R).invoke(composer, 0)

private fun color(value: Long): Color = Color(value.toULong())

/** A screen whose content a compiled-form composable draws. */
interface ScreenContent

/**
 * The question input's state: the text typed so far and whether the field has the focus; the poll's
 * question sheet also reads whether it is hidden (then it shows none of its content).
 */
class QuestionInputState(
    val text: MutableValue<String> = mutableStateOf(""),
    val focused: MutableValue<Boolean> = mutableStateOf(false),
    val hiddenState: StateValue<Boolean> = StateValue(false),
)

/** A value kept as composition state. */
class StateValue<T>(initial: T) {
    var value by mutableStateOf(initial)

    fun current(): T = value
}

object DpUnit {
    fun of(value: Float): Float = value
}

object ButtonSize {
    /** The send button's side, in dp. */
    fun get(): Float = 48f
}

object Sizing {
    fun fillMaxWidth(modifier: Modifier): UiModifier = modifier.fillMaxWidth().ui()
    fun height(modifier: Modifier, height: Float): UiModifier = modifier.height(Dp(height)).ui()
    fun size(modifier: Modifier, size: Float): UiModifier = modifier.size(Dp(size)).ui()
}

object Paddings {
    fun padding(modifier: Modifier, all: Float): UiModifier = modifier.padding(Dp(all)).ui()
}

object ModifierRatios {
    fun aspectRatio(modifier: Modifier, ratio: Float): UiModifier = modifier.aspectRatio(ratio).ui()
}

object FocusModifiers {
    fun onFocusChanged(modifier: Modifier, onChanged: (FocusInfo) -> Unit): UiModifier = modifier.onFocusChanged(onChanged).ui()
}

object CornerShapes {
    fun rounded(percent: Int): Shape = RoundedCornerShape(percent)
}

object ColorValue {
    fun transparent(): Long = Color.Transparent.value.toLong()
    fun defaultColor(): Long = Color.Black.value.toLong()
    fun fromBits(bits: ULong): Long = bits.toLong()
}

object MutableValues {
    fun <T> of(value: T): MutableValue<T> = mutableStateOf(value)
}

object SaveableState {
    /** Compose's `rememberSaveable` with the auto saver (the callers hand no saver or key). */
    @Suppress("UNUSED_PARAMETER")
    fun <T : Any> rememberSaveable(inputs: Array<Any>, saver: Any?, key: String?, init: () -> T, composer: UiComposer, changed: Int): T =
        composer.call { rememberSaveable(*inputs, key = key, init = init) }
}

object LayoutLocals {
    fun density(): CompositionLocal<ScreenDensity> = LocalDensity
    fun layoutDirection() = LocalLayoutDirection
    fun viewConfiguration(): CompositionLocal<TouchConfiguration> = LocalViewConfiguration
}

object AndroidLocals {
    fun configuration() = LocalConfiguration
    fun context() = LocalContext
}

object StringProviderLocal {
    fun getLocal(): CompositionLocal<StringProvider> = LocalStringResolver
}

/** The live screens' colours as the question input reads them (packed colours). */
class AppColors(val backgrounds: List<Entry>, val foregrounds: List<Entry>, val accent: Long, val onAccent: Long) {
    class Entry(val color: Long)
}

object AppColorsLocal {
    private val local = staticCompositionLocalOf {
        fun entry(argb: Long) = AppColors.Entry(Color(argb).value.toLong())
        AppColors(
            listOf(entry(0xFFFFFFFF), entry(0xFFF3F3F3)),
            listOf(entry(0xFF4A4A4A), entry(0xFF9B9B9B)),
            entry(0xFF3587FB).color, entry(0xFFFFFFFF).color
        )
    }

    fun getLocal(): CompositionLocal<AppColors> = local
}

/** The theme's shapes, each as the shape type the question input keeps it in. */
object ShapeTypes {
    class write(shape: Shape) : Shape by shape
}

class ThemeShapes(val medium: ShapeTypes.write)

object ThemeHolder {
    fun shapes(composer: UiComposer): ThemeShapes = ThemeShapes(ShapeTypes.write(composer.call { MaterialTheme.shapes.medium }))
}

/** Lays a composable lambda's content, made by [ComposeSupport.composableLambda], out in a source call. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun content(lambda: Any) = (lambda as (RuntimeComposer, Int) -> Unit).invoke(currentComposer, 0)

object ComposeSupport {
    fun composableLambda(composer: UiComposer, key: Int, block: Any): Any =
        withBlockArity(block, shared.ComposeSupport.composableLambda(composer as ComposeDragState, key, block))

    /** Material's `Card`; the default mask's bit 4 leaves the border out. */
    @Suppress("UNUSED_PARAMETER")
    fun card(
        modifier: Modifier, shape: ShapeSpec, backgroundColor: Long, contentColor: Long, border: Any?, elevation: Float,
        body: Any, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call {
        Card(modifier, shape, color(backgroundColor), color(contentColor), elevation = Dp(elevation)) { content(body) }
    }
}

object TextFieldStyle {
    /** Material's text field colours; a 0 stands for the default colour. */
    @Suppress("UNUSED_PARAMETER")
    fun colors(
        textColor: Long, disabledTextColor: Long, backgroundColor: Long, cursorColor: Long, errorCursorColor: Long,
        focusedIndicatorColor: Long, unfocusedIndicatorColor: Long, disabledIndicatorColor: Long, errorIndicatorColor: Long,
        composer: UiComposer, changed: Int,
    ): TextFieldColors = composer.call {
        TextFieldDefaults.textFieldColors(
            textColor = color(textColor), backgroundColor = color(backgroundColor),
            focusedIndicatorColor = color(focusedIndicatorColor), unfocusedIndicatorColor = color(unfocusedIndicatorColor),
            disabledIndicatorColor = color(disabledIndicatorColor),
        )
    }
}

object ButtonStyle {
    @Suppress("UNUSED_PARAMETER")
    fun colors(backgroundColor: Long, contentColor: Long, disabledBackground: Long, disabledContent: Long, composer: UiComposer, changed: Int): ButtonColors =
        composer.call { ButtonDefaults.buttonColors(backgroundColor = color(backgroundColor), contentColor = color(contentColor)) }
}

object CheckboxStyle {
    @Suppress("UNUSED_PARAMETER")
    fun colors(checked: Long, unchecked: Long, checkmark: Long, disabled: Long, disabledIndeterminate: Long, composer: UiComposer, changed: Int): CheckboxColors =
        composer.call { CheckboxDefaults.colors(color(checked), color(unchecked), color(checkmark)) }
}

object TextComponent {
    /** Material's `Text` with the text, modifier and colour that the callers give (the other parameters are defaulted). */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, decoration: Any?, align: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onLayout: Any?, style: Any?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call { Text(text, modifier ?: Modifier, color(color)) }
}

object InputField {
    /** Material's `TextField`, single-line, with its placeholder, shape and colours (the other parameters are defaulted). */
    @Suppress("UNUSED_PARAMETER")
    fun textField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, isError: Boolean,
        visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int,
        interactionSource: Any?, shape: ShapeSpec, colors: TextFieldColors, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call {
        TextField(
            value, onValueChange, modifier, placeholder = placeholder?.let { { content(it) } },
            singleLine = singleLine, shape = shape, colors = colors,
        )
    }
}

object ButtonComponent {
    /** Material's `Button`; its content is the compiled-form lambda, laid out in the button's row. */
    @Suppress("UNUSED_PARAMETER")
    fun button(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, interactionSource: Any?, elevation: Any?, shape: ShapeSpec,
        border: Any?, colors: ButtonColors, contentPadding: Any?, body: Any, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call {
        Button(onClick, modifier, shape = shape, colors = colors) {
            (body as ComposableLambda).invoke(RowScopeImpl, currentComposer, 0)
        }
    }
}

object CheckboxComponent {
    /** Material's `Checkbox`; the default mask's bit 3 leaves it enabled. */
    @Suppress("UNUSED_PARAMETER")
    fun checkbox(
        checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: Any?,
        colors: CheckboxColors, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call {
        Checkbox(checked, onCheckedChange, modifier ?: Modifier, enabled = defaults and 8 != 0 || enabled, colors = colors)
    }
}

object SendIcon {
    @Suppress("UNUSED_PARAMETER")
    fun draw(description: String, composer: UiComposer, changed: Int) = composer.call { Icon(Icons.Filled.Send, description) }
}

object ProgressIndicator {
    @Suppress("UNUSED_PARAMETER")
    fun show(modifier: Modifier, composer: UiComposer, changed: Int) = composer.call { CircularProgressIndicator(modifier) }
}

/** Compose's `materializerOf` as the question input takes it: the node's locals and its materialized modifier. */
object LayoutMaterializer {
    fun materializerOf(modifier: Modifier): (NodeUpdater<UiNode>, UiComposer, Int) -> Unit {
        val materializer = Materializers.materializerOf(modifier)
        return { updater, composer, changed -> materializer(SkippableNodeUpdater(updater.composer as ComposeDragState), composer as ComposeDragState, changed) }
    }
}

/** Compose's `Updater.set`, as the question input calls it. */
object NodeUpdates {
    fun <T> set(composer: UiComposer, value: T, setter: (Any, T) -> Unit) = NodeUpdater.set(composer, value, setter)
}
