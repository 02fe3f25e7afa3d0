/*
 * Adapters that let the answer banner and the participants list reach Compose through the names
 * they call: most forward straight to Compose foundation, material or ui, or to UiComposer,
 * BoxLayout, RowLayout and RowScopeImpl. Composables run through the private compose helper, so
 * all of them share its changed flag of 0. The banner's fallback colours come from AnswerLocals,
 * and DividerViews turns the defaults mask into Material's thickness and indent.
 */
package o

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.runtime.Composer as RuntimeComposer

// The renamed Compose names that the answering-now and poll banner (o/AnswerRows, compiled form) and the
// participants list's entries (o/ParticipantItemRenderer, compiled form) call.

typealias ViewConfig = androidx.compose.ui.platform.ViewConfiguration

/** A component whose content a compiled-form composable draws. */
interface UiComponent

/**
 * Casts the composable body to its runtime shape, a function of the Composer and a changed flag,
 * and runs it with UiComposer's own composer and 0, so nothing is treated as known unchanged; the
 * body's result is returned, which is how painterResource hands back its Painter.
 */
@Suppress("UNCHECKED_CAST")
private fun <R> UiComposer.compose(body: @Composable () -> R): R = (body as (RuntimeComposer, Int) -> R).invoke(composer, 0)

/** The banner's colours: its background (packed), then its texts: title, text and arrow, divider. */
class AnswerState(val backgroundColors: List<Background>, val contentColors: List<Content>) {
    // The background stays a packed Long, so the fallback white is stored as its Color.value
    // converted with toLong.
    class Background(val color: Long)
    class Content(val color: Color)
}

object AnswerLocals {
    /**
     * These values apply only where no provider sits above the banner: one white background and
     * three content colours in the order the class comment gives.
     */
    private val local = staticCompositionLocalOf {
        AnswerState(
            listOf(AnswerState.Background(Color.White.value.toLong())),
            listOf(AnswerState.Content(Color(0xFF4A4A4A)), AnswerState.Content(Color(0xFF9B9B9B)), AnswerState.Content(Color(0xFFE0E0E0))),
        )
    }

    fun localAnswers(): CompositionLocal<AnswerState> = local
}

object CompositionLocals {
    /**
     * These return the CompositionLocal objects themselves, not their current values.
     */
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
}

object UiAlignment {
    object Defaults {
        fun topStart(): Alignment = Alignment.TopStart
        fun centerVertically(): Alignment.Vertical = Alignment.CenterVertically
        fun bottomCenter(): Alignment = Alignment.BottomCenter
    }
}

object RectangleShapes {
    fun rectangle(): Shape = RectangleShape
}

object BoxLayouts {
    fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: UiComposer) =
        BoxLayout.measurePolicy(alignment, propagateMinConstraints, composer)
}

object RowLayouts {
    fun rowMeasurePolicy(arrangement: Any, alignment: Any, composer: UiComposer) = RowLayout.measurePolicy(arrangement, alignment, composer)
}

/** A box's content scope (Compose's `BoxScope`): a child's alignment in the box. */
interface BoxArea {
    fun align(modifier: Modifier, alignment: Alignment): Modifier
}

/**
 * The BoxScope is taken once from BoxLayout.scope() and reused for every align call; INSTANCE
 * returns this same object.
 */
object BoxAreaInstance : BoxArea {
    val INSTANCE: BoxArea get() = this
    private val scope: BoxScope = BoxLayout.scope()
    override fun align(modifier: Modifier, alignment: Alignment) = with(scope) { modifier.align(alignment) }
}

/** A row's content scope: a child's share of the width. */
interface RowArea {
    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier
}

object RowAreaInstance : RowArea {
    val INSTANCE: RowArea get() = this
    /**
     * Forwards unchanged, so weight and fill follow RowScopeImpl's rules.
     */
    override fun weight(modifier: Modifier, weight: Float, fill: Boolean) = RowScopeImpl.weight(modifier, weight, fill)
}

object RowDimensions {
    /** A banner row's height, in dp. */
    fun rowHeight(): Float = 56f
}

object ColorConstants {
    /** The banner label's text colour, on the label's colour. */
    fun defaultColor(): Color = Color.White
}

object UiElements {
    /**
     * The changed argument is not passed on: the spacer composes through the shared helper with 0.
     */
    fun spacer(modifier: Modifier, composer: UiComposer, changed: Int) = composer.compose { Spacer(modifier) }
    fun painterResource(id: Int, composer: UiComposer): Painter = composer.compose { painterResource(id) }
}

object IconViews {
    @Suppress("UNUSED_PARAMETER")
    fun icon(painter: Painter, description: String?, modifier: Modifier?, tint: Color, composer: UiComposer, changed: Int, defaults: Int) =
        composer.compose { Icon(painter, description, modifier ?: Modifier, tint) }
}

/** Material's `Divider`: the default mask's bit 2 leaves its thickness and bit 3 its indent at Material's. */
object DividerViews {
    /**
     * The defaults mask overrides the passed values: with defaults 12 (bits 4 and 8) the divider
     * is 1 dp thick with no indent, whatever thickness and startIndent say; with defaults 4 it is
     * 1 dp thick indented by startIndent; with 0 both passed values apply. A null modifier becomes
     * the empty Modifier.
     */
    @Suppress("UNUSED_PARAMETER")
    fun divider(modifier: Modifier?, color: Color, thickness: Float, startIndent: Float, composer: UiComposer, changed: Int, defaults: Int) =
        composer.compose {
            Divider(
                modifier ?: Modifier, color, if (defaults and 4 != 0) Dp(1f) else Dp(thickness),
                if (defaults and 8 != 0) Dp(0f) else Dp(startIndent),
            )
        }
}

/** The same divider, as the participants list draws it between entries. */
object DividerLine {
    /**
     * Passes every argument on, masks included, so the participants list gets the same default
     * handling.
     */
    fun draw(modifier: Modifier?, color: Color, thickness: Float, startIndent: Float, composer: UiComposer, changed: Int, defaults: Int) =
        DividerViews.divider(modifier, color, thickness, startIndent, composer, changed, defaults)
}

object ModifierSizing {
    /** A list entry's modifier: the list's whole width. */
    fun itemModifier(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}

/** The participants list's entry: the compiled-form participant row; a tap hands on the participant. */
object LiveStreamSections {
    /**
     * The click lambda ignores its argument and hands on the captured participant; changed and
     * 0x7e keeps only bits 1 to 6, so 0xff becomes 0x7e.
     */
    fun participantRow(
        modifier: Modifier, participant: com.prirero.android.ui.virtualsessions.model.Participant,
        onClick: (com.prirero.android.ui.virtualsessions.model.Participant) -> Unit, composer: UiComposer, changed: Int,
    ) = ParticipantViews.ParticipantRow(modifier, participant, { _ -> onClick(participant) }, composer as ComposeDragState, changed and 0x7e)
}

typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope

/**
 * Reads through UiComposer's own changed, while hasChangedInt below goes straight to the
 * underlying composer's changed(Int).
 */
fun UiComposer.hasChanged(value: Any?): Boolean = changed(value)
fun UiComposer.hasChangedInt(value: Int): Boolean = composer.changed(value)
fun UiComposer.skipGroup() = skipToGroupEnd()
/**
 * Returns whatever endRestartGroup gives, which may be null.
 */
fun UiComposer.recomposeScope(): RestartScope? = endRestartGroup()

/**
 * Both floats are taken as dp: (16f, 8f) gives 16 dp left and right and 8 dp top and bottom.
 */
fun PaddingModifiers.symmetricPadding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(Dp(horizontal), Dp(vertical))

fun SizeModifiers.height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
fun SizeModifiers.width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
fun SizeModifiers.fillMaxWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()

/**
 * One radius for all four corners: 8f rounds each corner by 8 dp.
 */
fun CornerShapes.roundedCorner(radius: Float): Shape = RoundedCornerShape(Dp(radius))

/**
 * Returns the packed value unchanged.
 */
fun TextUnits.fromPacked(packed: Long): Long = packed
