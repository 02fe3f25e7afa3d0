package app

import androidx.compose.runtime.Composable
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.ui.virtualsessions.model.Question
import o.BottomSheetSection
import o.BottomSheetState
import o.ComposeDragState
import o.ContentHost
import o.PollAnswers
import o.PollAnswersState
import o.QuestionItemRenderer
import o.SheetItem
import o.UiColor
import o.UiModifier

// The names the livestream sheet's body (app/LivestreamBottomSheet, compiled form) calls: its state, and its
// parts, which are the built header (o/ContentHost), the poll's answers (o/PollAnswers), the Q&A entry
// (o/QuestionItemRenderer) and the captions list (o/BottomSheetSection).

/** The livestream sheet's model. */
object LivestreamModel {
    /** What the sheet shows, the running poll's answers, and the question being answered. */
    class LivestreamState(
        val bottomSheetContent: BottomSheetContent,
        val poll: PollAnswersState?,
        val selectedQuestion: SelectedQuestion?,
    )

    /** The question being answered, with its entry's picture text (an anonymous asker's photo). */
    class SelectedQuestion(val question: Question?, val label: String)

    /** The sheet's state of a shown stream: its poll with the shares so far, its highlighted question. */
    fun of(screen: LiveStreamScreenState.Stream): LivestreamState {
        val poll = screen.poll?.pollExecution?.let { execution ->
            val total = execution.answers.sumOf { it.votes }
            val shares = execution.answers.associate { it.id to if (total == 0) 0f else 100f * it.votes / total }
            PollAnswersState(execution.question, execution.answers, shares, screen.poll.userAnswer, execution.resultsReleased)
        }
        return LivestreamState(screen.bottomSheetContent, poll, screen.highlightedQuestion?.let { SelectedQuestion(it, "") })
    }
}

/** The empty modifier, as the sheet names it. */
val androidx.compose.ui.Modifier.Companion.AudioAttributesImplApi26Parcelizer_2: androidx.compose.ui.Modifier get() = this

/** A caption track as the captions list shows it. */
typealias AnswerItem = SheetItem

@Suppress("UNCHECKED_CAST")
private fun ComposeDragState.compose(body: @Composable () -> Unit) = (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)

/** The sheet's header: its title by what it shows, and a close button. */
@Suppress("FunctionName", "UnusedReceiverParameter")
fun UiComponent.BottomSheetHeader(state: LivestreamModel.LivestreamState, onClose: () -> Unit, composer: ComposeDragState, changed: Int) =
    ContentHost.header(o.ContentState.Item(state.bottomSheetContent), onClose, composer, changed)

/** The running poll's answers; a tap votes. */
@Suppress("FunctionName", "UnusedReceiverParameter", "UNUSED_PARAMETER")
fun UiComponent.PollContent(poll: PollAnswersState, onAnswer: (String) -> Unit, composer: ComposeDragState, changed: Int) =
    composer.compose { PollAnswers(poll, onAnswer) }

/** The question being answered: the Q&A entry. */
@Suppress("FunctionName", "UnusedReceiverParameter")
fun UiComponent.QuestionContent(
    question: Question, selected: Boolean, label: String, modifier: UiModifier?, color: UiColor?, onClick: (String) -> Unit,
    composer: ComposeDragState, changed: Int, defaults: Int,
) = QuestionItemRenderer.write(question, selected, label, modifier, color, onClick, composer, changed, defaults)

/** The caption tracks to pick from, and captions off. */
@Suppress("FunctionName", "UnusedReceiverParameter", "UNUSED_PARAMETER")
fun UiComponent.CaptionsContent(
    state: BottomSheetState, onSelect: (BottomSheetContent) -> Unit, items: List<AnswerItem>, composer: ComposeDragState, changed: Int,
) = composer.compose { BottomSheetSection.SheetContent(state, onSelect, items) }
