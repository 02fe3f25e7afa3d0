package o

import com.prirero.android.ui.virtualsessions.model.Question

object QuestionIdSelector : (Question) -> Any {
    /**
     * Serves as the lazy list key; Compose requires keys unique within the list.
     */
    override fun invoke(question: Question): Any = question.id
}
