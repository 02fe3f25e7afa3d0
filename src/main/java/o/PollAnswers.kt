/*
 * Shows a poll's question centered above one answer row per entry in state.answers, with 16dp
 * gaps. Each row gets its percentage, whether its id equals selectedId, the closed flag and an
 * enabled flag. Clicking a row reports the answer id upward.
 */
package o

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun PollAnswers(
  state: PollAnswersState,
  onAnswerClick: (String) -> Unit
) {
  val colors = LocalAppColors.current
  Column(Modifier.fillMaxWidth().padding(16.dp)) {
    Text(
      text = state.text,
      modifier = Modifier.fillMaxWidth(),
      color = colors.palette[0].color,
      textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Set once an answer is clicked so that the other answers are disabled.
    val answered = remember { mutableStateOf(false) }
    state.answers.forEach { answer ->
      val percent = state.percentages?.let { it[answer.id] } ?: 0f
      val isChecked = answer.id == state.selectedId
      val isClosed = state.isClosed
      // Needs both conditions: no selection in state and no local click yet.
      val enabled = state.selectedId == null && !answered.value

      val onClick = remember(onAnswerClick, answer, answered) {
        {
          onAnswerClick(answer.id)
          // Set after the callback, so rows disable on recomposition even before the caller
          // supplies a selectedId.
          answered.value = true
        }
      }

      PollAnswerRow(
        answer,
        percent,
        isChecked,
        isClosed,
        enabled,
        onClick
      )

      Spacer(modifier = Modifier.height(16.dp))
    }
  }
}
