/*
 * Draws one question row of the lazy list: the question's option entry, then a thin divider
 * beneath it.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionItemContent(
    private val questions: List<Question>,
    private val selectedId: String,
    private val onSelect: (String) -> Unit,
    private val palette: ThemePalette
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within the questions list.
        val question = questions[index]
        QuestionOption(
            question = question,
            selectedId = selectedId,
            onSelect = onSelect
        )
        // The divider is 0.5 dp thick and takes its color from the palette's second swatch, so the
        // palette needs at least two swatches.
        Divider(
            color = palette.swatches[1].color,
            thickness = DpFactory.of(0.5F)
        )
    }
}
