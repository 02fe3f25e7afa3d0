/*
 * Draws one poll answer inside a row: the answer text first, then a correct mark and a percentage,
 * which appear only when results are shown. Callers pass whether results are visible and the
 * answer's share, which may be null.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.prirero.android.ui.virtualsessions.model.PollAnswer
import com.prirero.watkins.R

class PollAnswerResultContent(
    private val answer: PollAnswer,
    private val showResult: Boolean,
    private val percent: Float?
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The text takes all width the icon and percentage leave free, so they stay at the row's
        // end.
        Text(
            text = answer.text,
            modifier = with(scope) { Modifier.weight(1F, true) },
            color = ColorMath.textColor()
        )
        // The mark needs both flags, so a correct answer stays unmarked while results are hidden.
        if (showResult && answer.isCorrect) {
            Spacer(modifier = Modifier.width(DpFactory.of(8F)))
            Icon(
                painterResource(R.drawable.ic_polling_correct),
                "correct"
            )
        }
        // Hidden results or a null percent leave no percentage text.
        val pct = if (showResult) percent else null
        pct?.let {
            // Zero or negative values give "0%". Any positive value is cut to two decimals first,
            // so 12.5 gives "12.50" before localizing and adding "%".
            val resultText = if (it > 0F) {
                val fmt = String.format("%.2f", it)
                formatLocalized(fmt) + "%"
            } else "0%"
            Spacer(modifier = Modifier.width(DpFactory.of(8F)))
            val textColor = ColorMath.textColor()
            Text(text = resultText, color = textColor)
        }
    }
}
