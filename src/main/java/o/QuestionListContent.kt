/*
 * Fills a lazy list with one item per question, each identified by its question id.
 */
package o

import androidx.compose.foundation.lazy.LazyListScope
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionListContent(
    private val questions: List<Question>,
    private val selectedId: String,
    private val onSelect: (String) -> Unit,
    private val palette: ThemePalette
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The keys come from question ids, so ids must be unique in the list. Every item gets a
        // null content type. Each item is drawn by QuestionItemContent, which receives the item's
        // scope and index.
        scope.items(
            count = questions.size,
            key = ItemMapperFirst(QuestionIdSelector, questions),
            contentType = ItemMapperSecond(ItemKeyDefault, questions),
            itemContent = QuestionItemContent(questions, selectedId, onSelect, palette).let { content -> { index -> content(this, index) } }
        )
    }
}
