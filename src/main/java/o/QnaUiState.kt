/*
 * Groups the immutable values of a Qna screen state; highlightedQuestion may be null.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

data class QnaUiState(
    val anonymousAllowed: Boolean,
    val highlightedQuestion: Question?,
    val questions: List<Question>,
    val emptyString: String,
    val eventImageUrl: String
)
