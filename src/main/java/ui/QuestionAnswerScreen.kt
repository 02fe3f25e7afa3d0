/*
 * Draws an answer area in a black rectangular box, showing either a placeholder or an interactive
 * answer row depending on the answer and choice state. A centred dismiss button can be overlaid on
 * top. AnswerList keeps no state of its own: each callback is passed straight to the row or the
 * button.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.domain.model.livestream.LiveStream
import ui.AnswerModel.AnswerState

class QuestionAnswerScreen : FocusOwner {
    private var resultSource: TaskCompletionSource<String>? = null

    companion object {
        @JvmStatic
        @Composable
        fun AnswerList(
            modifier: Modifier,
            answer: AnswerState,
            choice: ChoiceState,
            onSelect: (Boolean) -> Unit,
            onClick: () -> Unit,
            onRetry: () -> Unit,
            onDismiss: () -> Unit
        ) {
            // The button takes the first background and first content colour, so both lists need
            // at least one entry whenever the button is shown.
            val colors = composeState.current

            Box(modifier = modifier.background(Color.Black, RectangleShape)) {
                val baseModifier = Modifier.align(Alignment.Center)
                // If either primary or secondary is set, the content fills the whole box.
                // Otherwise it keeps a 1.77 width-to-height frame across the full width, so a
                // 360-wide box gives content about 203 high.
                val contentModifier = if (choice.primary.value || choice.secondary.value) {
                    baseModifier.fillMaxSize()
                } else {
                    baseModifier.aspectRatio(1.77f).fillMaxWidth()
                }

                // A placeholder replaces the answer row and suppresses the action button.
                val showPlaceholder = answer.showPlaceholder || choice.placeholder.value
                if (showPlaceholder) {
                    // The third argument is true only when answer.state equals
                    // LiveStream.State.FINISHED.
                    AnswerPlaceholder(
                        contentModifier,
                        answer.selected,
                        LiveStream.State.FINISHED == answer.state
                    )
                } else {
                    AnswerRow(
                        modifier = contentModifier,
                        answer = answer,
                        choice = choice,
                        onSelect = onSelect,
                        onClick = onClick,
                        onRetry = onRetry
                    )
                }

                // The button is declared after the content in the same Box, so it is drawn centred
                // on top of it; hideAction or secondary mode also hide it.
                if (!choice.hideAction.value && !choice.secondary.value && !showPlaceholder) {
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier.align(Alignment.Center),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colors.backgrounds[0].color,
                            contentColor = colors.contents[0].color
                        ),
                        content = TabSaveableState.defaultLabel()
                    )
                }
            }
        }
    }
}
