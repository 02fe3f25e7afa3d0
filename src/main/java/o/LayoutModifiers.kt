package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/** Compose's alignments, as the compiled-form rows in this package take them. */
object Alignments {
    fun top(): Alignment.Vertical = Alignment.Top
    fun centerVertically(): Alignment.Vertical = Alignment.CenterVertically
    fun start(): Alignment.Horizontal = Alignment.Start
    fun topStart(): Alignment = Alignment.TopStart

    /** The same alignments, as the question input reaches them. */
    object Companion {
        fun top(): Alignment.Vertical = Alignment.Top
        fun centerVertically(): Alignment.Vertical = Alignment.CenterVertically
        fun start(): Alignment.Horizontal = Alignment.Start
    }
}

/** Compose's arrangements; a vertical one is handed on as [Vertical]. */
object Arrangements {
    interface Vertical : Arrangement.Vertical
    interface Horizontal : Arrangement.Horizontal

    fun start(): Arrangement.Horizontal = Arrangement.Start
    fun top(): Any = object : Vertical, Arrangement.Vertical by Arrangement.Top {}
    fun spacedBy(space: Float): Any = object : Horizontal, Arrangement.Horizontal by Arrangement.spacedBy(Dp(space)) {}
}

/** A row's content scope (Compose's `RowScope`): a child's alignment and its share of the width. */
interface RowContentScope {
    fun align(modifier: Modifier, alignment: Alignment.Vertical): Modifier
    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier
}

object RowScopeImpl : RowContentScope {
    val instance: RowContentScope get() = this
    private val scope: RowScope = RowLayout.scope()
    override fun align(modifier: Modifier, alignment: Alignment.Vertical) = with(scope) { modifier.align(alignment) }
    override fun weight(modifier: Modifier, weight: Float, fill: Boolean) = with(scope) { modifier.weight(weight, fill) }
}

/** A length in dp, as the compiled form passes it (the value of a `Dp`); as pixels for the views. */
object Dimensions {
    fun dp(value: Float): Float = value

    @JvmStatic
    fun dpToPx(dp: Float): Float = DimensionUtils.dpToPx(dp)

    /** A row height in dp, in pixels. */
    @JvmStatic
    fun toPixels(dp: Int): Float = dpToPx(dp.toFloat())
}

object PaddingModifiers {
    fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** The sides the default mask marks (1 start, 2 top, 4 end, 8 bottom) take no padding. */
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            Dp(if (defaults and 1 != 0) 0f else start), Dp(if (defaults and 2 != 0) 0f else top),
            Dp(if (defaults and 4 != 0) 0f else end), Dp(if (defaults and 8 != 0) 0f else bottom)
        )

    fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        padding(modifier, start, top, end, bottom, defaults)
}

object SizeModifiers {
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
    fun fillWidth(modifier: Modifier): UiModifier = modifier.fillMaxWidth().ui()
}

object ClickableModifiers {
    /** The default mask's bit 1 leaves the modifier enabled. */
    @Suppress("UNUSED_PARAMETER")
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = label, onClick = onClick)
}

/** The same, as the Q&A entry calls it, on a modifier that may be absent. */
object ClickModifiers {
    fun clickable(modifier: Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, defaults: Int): Modifier =
        ClickableModifiers.clickable(modifier ?: Modifier, enabled, label, role, onClick, defaults)
}
