package com.prirero.android.live

import android.view.View
import com.prirero.android.ui.virtualsessions.model.Question
import o.HighlightedQuestionCardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The "answering now" card: a highlighted question shows expanded with who asked it; a tap
 * folds it to the "answering now" label and another tap opens it again.
 */
@RunWith(RobolectricTestRunner::class)
class HighlightedQuestionCardTest {

    @Test
    fun theAnsweredQuestionShowsAndFolds() {
        val card = HighlightedQuestionCardView(RuntimeEnvironment.getApplication())
        card.setQuestion(Question("q1", "And the recording?", null, null, 0L, Question.Status.highlighted))
        val binding = card.binding
        assertEquals("And the recording?", binding.questionText.text.toString())
        assertEquals("Anonymous", binding.participantName.text.toString())
        assertEquals(View.VISIBLE, binding.questionText.visibility)
        assertEquals(View.GONE, binding.answeringNowText.visibility)

        binding.root.performClick()
        assertEquals(View.GONE, binding.questionText.visibility)
        assertEquals(View.VISIBLE, binding.answeringNowText.visibility)
        assertEquals("Answering now", binding.answeringNowText.text.toString())

        binding.expand.performClick()
        assertEquals(View.VISIBLE, binding.questionText.visibility)
    }
}
