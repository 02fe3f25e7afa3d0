package o

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import com.prirero.android.ui.virtualsessions.model.Question
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.height as heightOf
import androidx.compose.foundation.layout.width as widthOf
import androidx.compose.material.Icon as MaterialIcon
import androidx.compose.material.Surface as MaterialSurface
import androidx.compose.material.Text as MaterialText
import androidx.compose.ui.res.painterResource as resourcePainter

// The renamed names that the live poll's compiled-form `ChoiceOption` and `QuestionAnswer`
// (o/InstallationTokenListener) call, and Firebase Installations' entry that its listener reads.

/** The served library's installation entry (its registration status and auth token). */
typealias PersistedInstallationEntry = com.google.firebase.installations.local.PersistedInstallationEntry

/** Runs a source call in the composer a compiled-form caller hands over. */
@Suppress("UNCHECKED_CAST")
private fun <R> UiComposer.render(body: @Composable () -> R): R =
    (body as (androidx.compose.runtime.Composer, Int) -> R).invoke(composer, 0)

/**
 * The runtime's composable lambda for a compiled-form block taking a scope (arity 3), with that arity: Kotlin's cast
 * to the block's function type checks the arity, and the runtime's lambda counts as a `Function2` (`ChoiceOption`'s
 * button content). Equal while it wraps the same remembered lambda, so skipping still holds.
 */
private class ScopedComposableLambda(private val lambda: ComposableLambda, arity: Int) : Lambda<Any?>(arity), ComposableLambda by lambda {
    override fun equals(other: Any?) = other is ScopedComposableLambda && other.lambda == lambda
    override fun hashCode() = lambda.hashCode()
}

internal fun withBlockArity(block: Any, lambda: ComposableLambda): Any {
    val arity = if (block is FunctionBase<*>) block.arity else if (block is Function3<*, *, *, *>) 3 else 2
    return if (arity == 2) lambda else ScopedComposableLambda(lambda, arity)
}

private fun packed(value: Long) = Color(value.toULong())


/** Compose's modifier as the choice option names it; its companion is the empty one. */
interface ComposeModifier : androidx.compose.ui.Modifier {
    companion object Companion : ComposeModifier, androidx.compose.ui.Modifier by androidx.compose.ui.Modifier
}

private class ComposeModifierOf(private val modifier: androidx.compose.ui.Modifier) : ComposeModifier, androidx.compose.ui.Modifier by modifier {
    override fun equals(other: Any?) = other is ComposeModifierOf && other.modifier == modifier
    override fun hashCode() = modifier.hashCode()
}

fun androidx.compose.ui.Modifier.composeModifier(): ComposeModifier = this as? ComposeModifier ?: ComposeModifierOf(this)

typealias ButtonRowScope = RowContentScope
typealias SurfaceShape = Shape

/** Fixed padding on each side (start, top, end, bottom, in dp); the last argument is the compiled constructor's marker. */
class ContentPaddingImpl(start: Float, top: Float, end: Float, bottom: Float, @Suppress("UNUSED_PARAMETER") marker: Byte) :
    ContentPadding, PaddingValues by PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))

/** "No colour given": a background draws nothing and a text takes its content colour. */
fun Color.Companion.getColorValue(): Long = Unspecified.value.toLong()

/** The live screens' colours, as the Q&A entry keeps them: the surfaces (named, anonymous asker) and the accents. */
typealias ChoiceSet = ThemeColorSet

val ThemeColorSet.accentColors: List<UiColor> get() = accents
val ThemeColorSet.surfaceColors: List<UiColor> get() = backgrounds
val UiColor.color: Long get() = value

object LocalChoiceSet {
    fun getKey(): CompositionLocal<ChoiceSet> = LocalThemeColors.local()
}

/** Material's `Button`; the arguments the default mask leaves out (null here) take Material's, a given null elevation draws none. */
object ClickableHandler {
    @Suppress("UNUSED_PARAMETER")
    fun handle(
        onClick: () -> Unit, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        elevation: ButtonElevation?, shape: Shape?, border: BorderStroke?, colors: ButtonColors, contentPadding: PaddingValues,
        content: Any, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.render {
        Button(
            onClick, modifier ?: androidx.compose.ui.Modifier, enabled, interactionSource,
            if (defaults and 16 != 0) ButtonDefaults.elevation() else elevation,
            shape ?: MaterialTheme.shapes.small, border, colors, contentPadding,
        ) { (content as ComposableLambda).invoke(RowScopeImpl, currentComposer, 0) }
    }
}

/** Material's button colours, enabled and disabled (packed colours). */
object ClickSemantics {
    @Suppress("UNUSED_PARAMETER")
    fun buttonColors(background: Long, content: Long, disabledBackground: Long, disabledContent: Long, composer: UiComposer, changed: Int): ButtonColors =
        composer.render { ButtonDefaults.buttonColors(packed(background), packed(content), packed(disabledBackground), packed(disabledContent)) }
}

object ModifierSizes {
    fun width(modifier: androidx.compose.ui.Modifier, width: Float): androidx.compose.ui.Modifier = modifier.widthOf(Dp(width))
    fun height(modifier: androidx.compose.ui.Modifier, height: Float): androidx.compose.ui.Modifier = modifier.heightOf(Dp(height))
}

/** The option's icon box: a medium spacing (a guess: 16 dp). */
object Spacing {
    fun getMedium(): Float = 16f
}

object ContentAlignment {
    object Defaults {
        fun getCenter(): Alignment = Alignment.Center
    }
}

fun BoxPolicies.rememberMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: UiComposer) =
    rememberPolicy(alignment, propagateMinConstraints, composer)

fun CompositionLocals.getDensity() = LocalDensity
fun CompositionLocals.getLayoutDirection() = LocalLayoutDirection
fun CompositionLocals.getShapes() = LocalViewConfiguration

fun ComposeSupport.painterResource(id: Int, composer: UiComposer): Painter = composer.render { resourcePainter(id) }

/** Material's `Surface` (packed colours, elevation in dp); bit 4 of the default mask leaves the border out. */
@Suppress("UNUSED_PARAMETER")
fun ComposeSupport.Surface(
    modifier: androidx.compose.ui.Modifier, shape: Shape, color: Long, contentColor: Long, border: BorderStroke?, elevation: Float,
    content: Any, composer: UiComposer, changed: Int, defaults: Int,
) = composer.render {
    MaterialSurface(modifier, shape, packed(color), packed(contentColor), border, Dp(elevation)) {
        (content as ComposableLambda).invoke(currentComposer, 0)
    }
}

/** Material's `Icon`; bit 2 of the default mask leaves the modifier out, bit 3 the tint (then the content colour). */
object FocusedBoundsChangedKt {
    @Suppress("UNUSED_PARAMETER")
    fun Icon(painter: Painter, description: String?, modifier: androidx.compose.ui.Modifier?, tint: Long, composer: UiComposer, changed: Int, defaults: Int) =
        composer.render {
            if (defaults and 8 != 0) MaterialIcon(painter, description, modifier ?: androidx.compose.ui.Modifier)
            else MaterialIcon(painter, description, modifier ?: androidx.compose.ui.Modifier, packed(tint))
        }
}

/** Material's `Text`; the default mask's bits 1, 2, 3, 12 and 13 leave the modifier, colour, size, soft wrap and line count to Material. */
object ComposeLib {
    @Suppress("UNUSED_PARAMETER")
    fun Text(
        text: String, modifier: androidx.compose.ui.Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, decoration: Any?, align: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onLayout: Any?, style: Any?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.render {
        MaterialText(
            text, modifier ?: androidx.compose.ui.Modifier,
            color = if (defaults and 4 != 0) Color.Unspecified else packed(color),
            fontSize = if (defaults and 8 != 0) androidx.compose.ui.unit.TextUnit.Unspecified else TextUnits.unpack(fontSize),
            softWrap = defaults and 0x1000 != 0 || softWrap,
            maxLines = if (defaults and 0x2000 != 0) Int.MAX_VALUE else maxLines,
        )
    }
}

/** The theme's shapes, as the question's surface reads them; its corners are the medium shape's. */
object HoverableScope {
    fun getRoot(composer: UiComposer): ThemeShapes = ThemeHolder.shapes(composer)
}

val ThemeShapes.cornerShape: Shape get() = medium

/** The question on its surface: the Q&A entry (o/QuestionItemRenderer), `selected` marking it "answering now". */
fun QuestionAnswerBody(
    question: Question, selected: Boolean, text: String, modifier: UiModifier?, color: Color?, onClick: (String) -> Unit,
    composer: UiComposer, changed: Int, defaults: Int,
) = QuestionItemRenderer.write(question, selected, text, modifier, color?.let { UiColor(it.value.toLong()) }, onClick, composer, changed, defaults)
