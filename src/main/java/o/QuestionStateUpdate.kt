/*
 * Queues an end-group update, then sets the layout links for this item. Its start edge attaches to
 * the given reference's end or to the parent's start. Its end, top and bottom edges always attach
 * to the parent.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

class QuestionStateUpdate(
    private val isAnswered: Boolean,
    private val question: Question?,
    private val bounds: LayoutReference
) : (ComposerUpdateValueState) -> Unit {
    override fun invoke(state: ComposerUpdateValueState) {
        // The update is queued before any link is made.
        state.tasks.add(
            PendingUpdate(state, EndGroupInstance.create())
        )
        // Start follows the given reference's end when available, else the parent's start
        val checkedValue = if (isAnswered && question != null) bounds.end
        else state.parent.start
        // For example, when isAnswered is true but question is null, start still links to the
        // parent's start.
        ComposerUpdateValueState.VerticalLinks.link(
            state.start, checkedValue
        )
        ComposerUpdateValueState.VerticalLinks.link(
            state.end, state.parent.end
        )
        ComposerUpdateValueState.HorizontalLinks.link(
            state.top, state.parent.top
        )
        ComposerUpdateValueState.HorizontalLinks.link(
            state.bottom, state.parent.bottom
        )
    }
}
