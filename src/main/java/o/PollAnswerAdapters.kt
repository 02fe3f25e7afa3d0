package o

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.virtualsessions.model.PollAnswer

// What the poll's answers (o/PollAnswers, o/PollAnswerResultContent, source form) call.

/**
 * The live screens' colours as their source-form composables read them: the text colours first; the tabs'
 * backgrounds, texts (selected, then not) and indicator.
 */
class AppPalette(
    val palette: List<Swatch>,
    val backgroundColors: List<Color> = listOf(Color.White),
    val textColors: List<Color> = listOf(palette[0].color, palette[1].color),
    val indicatorColor: Color = palette[2].color,
) {
    class Swatch(val color: Color)
}

val LocalAppColors = staticCompositionLocalOf {
    AppPalette(listOf(AppPalette.Swatch(Color(0xFF4A4A4A)), AppPalette.Swatch(Color(0xFF9B9B9B)), AppPalette.Swatch(Color(0xFF3587FB))))
}

object DpFactory {
    fun of(value: Float): Dp = Dp(value)
}

/** A number as text in the locale's digits and decimal separator. */
fun formatLocalized(number: String): String = NumberFormatting.localize(number)

/**
 * A running poll as its answers show it: the question, the answers, each answer's share once the
 * results are in, the answer the viewer voted for, and whether the poll is closed.
 */
class PollAnswersState(
    val text: String,
    val answers: List<PollAnswer>,
    val percentages: Map<String, Float>?,
    val selectedId: String?,
    val isClosed: Boolean,
)

/**
 * One answer of the poll: a card that votes for it when tapped while voting is open, framed in the
 * accent colour once it is the viewer's vote. The shares show once no answer can be picked any more
 * (a vote was cast) or the poll is closed.
 */
@Composable
fun PollAnswerRow(answer: PollAnswer, percent: Float, isChecked: Boolean, isClosed: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Card(
        Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, if (isChecked) colors.palette[2].color else colors.palette[1].color),
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            PollAnswerResultContent(answer, !enabled || isClosed, percent).invoke(this)
        }
    }
}
