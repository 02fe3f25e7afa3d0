/*
 * Shows one question as a card that animates between an expanded state, with avatar, name and
 * question text, and a collapsed state that shows only the answering-now label. setQuestion fills
 * the card and forces it expanded, and taps on the card or its expand control then toggle it. The
 * expand control's selected flag stores the state that the next toggle will reach.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.AutoTransition as DefaultTransitionSet
import androidx.transition.ChangeBounds as TargetedTransition
import androidx.transition.Transition as ViewTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet as ViewTransitionSet
import com.prirero.android.R
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.virtualsessions.model.Question
import o.setVisibleOrGone as setVisible

class HighlightedQuestionCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated without a parent, so its root gets its LayoutParams from the addView
     * call in init.
     */
    val binding = ViewHighlightedQuestionCardBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_highlighted_question_card, null, false))

    init {
        binding.answeringNowText.text = TranslationManager.instance.translate("qna.answering_now")
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
        addView(binding.root, params)

        binding.root.setOnClickListener { refresh() }
        binding.expand.setOnClickListener { refresh() }
    }

    fun setQuestion(question: Question) {
        binding.participantImage.background = ParticipantAvatars.avatarFor(question)
        // A question without a participant shows the translated anonymous label instead of a name.
        binding.participantName.text = question.participant?.toString()
                ?: TranslationManager.instance.translate("qna.input.anonymous")
        binding.questionText.text = question.question

        refresh(true)
    }

    /**
     * Animates between the expanded and collapsed card; without an argument the current state is toggled.
     */
    private fun refresh(expand: Boolean? = null) {
        // When toggling, the selected flag is the opposite of the last applied state, so a card
        // just expanded (flag false) collapses on the next tap.
        val visibility = expand ?: binding.expand.isSelected
        val contentTransition: ViewTransitionSet = DefaultTransitionSet()
        contentTransition.addTarget(binding.participantImage)
                .addTarget(binding.participantName)
                .addTarget(binding.questionText)
                .addTarget(binding.answeringNowText)
                .addTarget(binding.expand)
                .setOrdering(0)
        val cardTransition: ViewTransition = TargetedTransition()
        cardTransition.addTarget(this)
        val rootTransition: ViewTransition = TargetedTransition()
        rootTransition.addTarget(binding.root)
        // setOrdering(0) runs the bounds and content transitions together instead of one after
        // another.
        val transition = ViewTransitionSet()
        transition.addTransition(rootTransition)
                .addTransition(cardTransition)
                .addTransition(contentTransition)
                .setOrdering(0)
        // This must come before the width and visibility changes below, so they are captured and
        // animated on the next layout pass.
        TransitionManager.beginDelayedTransition(this, transition)

        // An expanded card spans the parent width, and a collapsed one shrinks to its content.
        binding.root.layoutParams.width =
                if (visibility) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        binding.participantImage.setVisible(visibility)
        binding.participantName.setVisible(visibility)
        binding.questionText.setVisible(visibility)
        binding.answeringNowText.setVisible(!visibility)

        binding.expand.isSelected = !visibility
    }
}
