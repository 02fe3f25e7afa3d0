package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirero.android.R
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.virtualsessions.model.Question

class HighlightedQuestionCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent, so the root's own layout attributes are ignored; init supplies
     * the params in addView.
     */
    val binding = ViewHighlightedQuestionCardBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_highlighted_question_card, null, false))

    init {
        binding.answeringNowText.text = ServiceLocator.translations().translate("qna.answering_now")
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
        addView(binding.root, params)

        // Clicking the card or the expand control both toggle the same state.
        binding.root.setOnClickListener { refresh() }
        binding.expand.setOnClickListener { refresh() }
    }

    fun setQuestion(question: Question) {
        binding.participantImage.background = QuestionAvatars.avatarFor(question)
        binding.participantName.text = question.participant?.toString()
                ?: ServiceLocator.translations().translate("qna.input.anonymous")
        binding.questionText.text = question.question

        // A newly set question is always shown expanded, whatever the previous state.
        refresh(true)
    }

    /**
     * Animates between the expanded and collapsed card; without an argument the current state is toggled.
     */
    private fun refresh(expand: Boolean? = null) {
        // isSelected is set to !visibility below, so selected means collapsed; toggling a
        // collapsed card gives visibility = true and expands it.
        val visibility = expand ?: binding.expand.isSelected
        val contentTransition: ViewTransitionSet = DefaultTransitionSet()
        contentTransition.includeView(binding.participantImage)
                .includeView(binding.participantName)
                .includeView(binding.questionText)
                .includeView(binding.answeringNowText)
                .includeView(binding.expand)
                .setMode(0)
        val cardTransition: ViewTransition = TargetedTransition()
        cardTransition.addTarget(this)
        val rootTransition: ViewTransition = TargetedTransition()
        rootTransition.addTarget(binding.root)
        val transition = ViewTransitionSet()
        transition.addTransition(rootTransition)
                .addTransition(cardTransition)
                .addTransition(contentTransition)
                .setMode(0)
        // Begun before any layout or visibility change, so those changes are animated.
        TransitionStarter.begin(this, transition)

        binding.root.layoutParams.width =
                if (visibility) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        binding.participantImage.setVisible(visibility)
        binding.participantName.setVisible(visibility)
        binding.questionText.setVisible(visibility)
        // The answering-now label shows only while the card is collapsed.
        binding.answeringNowText.setVisible(!visibility)

        binding.expand.isSelected = !visibility
    }
}
