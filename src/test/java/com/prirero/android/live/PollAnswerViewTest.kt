/*
 * Builds a PollAnswerView on a themed application context, attaches a listener, and then drives it
 * directly through performClick and setResult. A click both reports the answer's id and marks the
 * view selected. setResult then shows a percentage label and disables the view.
 */
package com.prirero.android.live

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.prirero.android.ui.virtualsessions.model.PollAnswer
import com.prirero.watkins.R
import o.PollAnswerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A poll answer card: a tap selects the answer and reports it; once the results are in it
 * shows the answer's share and takes no more taps.
 */
@RunWith(RobolectricTestRunner::class)
class PollAnswerViewTest {

    @Test
    fun anAnswerIsPickedOnceAndShowsItsResult() {
        // The view is inflated against a Material Components theme instead of a bare application
        // context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        val view = PollAnswerView(context)
        // The answer's id "a2" is what the listener is expected to receive on a tap.
        view.setupAnswer(PollAnswer("a2", "Tea", 0, false))
        val picked = mutableListOf<String>()
        view.setListener(object : PollAnswerView.OnAnswerSelectedListener {
            override fun onAnswerSelected(id: String) {
                picked += id
            }
        })
        view.performClick()
        assertEquals(listOf("a2"), picked)
        assertTrue(view.isSelected)

        // 42.857 is shown rounded to two decimals as "42.86%".
        view.setResult(42.857)
        // Scans the first three children of the view's first child and picks the TextView whose
        // text ends in "%".
        val percent = (0 until 3).map { (view.getChildAt(0) as android.view.ViewGroup).getChildAt(it) }
            .filterIsInstance<TextView>().first { it.text.endsWith("%") }
        assertEquals("42.86%", percent.text.toString())
        assertEquals(View.VISIBLE, percent.visibility)
        assertFalse(view.isEnabled)
    }
}
