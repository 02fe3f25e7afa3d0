/*
 * Renders one poll answer as a full-width grey tile holding a transparent button with the answer
 * text. When percentages are shown and a percentage is given, a result bar fills the tile in
 * proportion to it, and the rounded value appears beside the text. Whether the answer is correct
 * and whether it is selected choose the colour resources for the bar and the border. Clicks reach
 * onClick only while showBar is true.
 */
package o

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.prirero.android.ui.virtualsessions.model.PollAnswer
import kotlin.math.roundToInt

@Composable
fun PollAnswerItem(answer: PollAnswer, percentage: Float?, isSelected: Boolean, showPercentage: Boolean, showBar: Boolean, onClick: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF3F3F3), MaterialTheme.shapes.small)
    ) {
        // The result bar is only drawn once percentages are shown
        val progress = percentage?.takeIf { showPercentage }
        if (progress != null) {
            // The percentage is on a 0 to 100 scale, so 42.6 becomes progress 0.426 here and the
            // label reads 43%.
            LinearProgressIndicator(
                progress = progress / 100.0f,
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth()
                    .constrainAs(createRef()) {
                        // Only the bottom edge is linked, so the bar sits along the bottom of the
                        // tile and is drawn before the button, which paints over it.
                        bottom.linkTo(parent.bottom)
                    },
                color = colorResource(if (answer.isCorrect) 2131099798 else 2131099689),
                backgroundColor = Color.Transparent
            )
        }

        // A selected correct answer gets one border colour and any other selected answer gets
        // another. An unselected answer gets no border, even when it is correct.
        val border = if (answer.isCorrect && isSelected) {
            BorderStroke(3.dp, SolidColor(colorResource(2131099797)))
        } else if (isSelected) {
            BorderStroke(3.dp, SolidColor(colorResource(2131099690)))
        } else {
            null
        }

        // Both background colours are transparent, so the grey background and result bar show through
        // whether or not the button is enabled.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = PollAnswerMinHeight),
            enabled = showBar,
            elevation = null,
            border = border,
            colors = ButtonDefaults.buttonColors(
                contentColor = MaterialTheme.colors.onSurface,
                backgroundColor = Color.Transparent,
                disabledContentColor = MaterialTheme.colors.onSurface,
                disabledBackgroundColor = Color.Transparent
            )
        ) {
            // The weight lets the answer text take the rest of the row, pushing the percentage to
            // the end.
            Text(text = answer.text, modifier = Modifier.weight(1f))
            if (showPercentage && percentage != null) {
                Text(text = "${percentage.roundToInt()}%")
            }
        }
    }
}
