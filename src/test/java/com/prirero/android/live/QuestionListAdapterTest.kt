/*
 * Fills a QuestionListAdapter with two questions, one named and one with no asker, and binds one
 * view holder for each position without a RecyclerView. It then reads the name and question text
 * from each binding.
 */
package com.prirero.android.live

import android.widget.FrameLayout
import com.prirero.android.ui.virtualsessions.model.Question
import o.QuestionListAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Q&A list: each row shows who asked (or the anonymous label) and the question.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionListAdapterTest {

    @Test
    fun rowsShowTheAskerAndTheQuestion() {
        val adapter = QuestionListAdapter()
        // The second question has a null participant id and name, which exercises the anonymous
        // label.
        adapter.submitList(listOf(
            Question("q1", "Where are the slides?", "p1", "Ada", 1_700_000_000L),
            Question("q2", "And the recording?", null, null, 1_700_000_060L)))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Each position gets a fresh holder created on a plain FrameLayout parent and is bound
        // right away.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }.binding
        }
        assertEquals(listOf("Ada", "Anonymous"), rows.map { it.participantName.text.toString() })
        assertEquals(listOf("Where are the slides?", "And the recording?"), rows.map { it.questionText.text.toString() })
    }
}
