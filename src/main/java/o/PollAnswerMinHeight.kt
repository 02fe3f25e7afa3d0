package o

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The least height of a poll answer's button: a comfortable touch target. */
val PollAnswerMinHeight: Dp = 48.dp
