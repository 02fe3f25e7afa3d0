package o

import com.prirero.android.ui.virtualsessions.model.Question

// Moves the holder to the position after the last question when questions are followed.
suspend fun QuestionCountSuspend(followQuestions: Boolean, messageCount: LayoutStateHolder, sortedQuestions: List<Question>) {
    if (followQuestions) {
        // The index is the question count, one past the last question; an empty list gives zero.
        LayoutStateHolder.scrollToIndex(messageCount, sortedQuestions.size)
    }
}
