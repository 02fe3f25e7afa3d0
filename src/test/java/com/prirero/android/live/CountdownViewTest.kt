/*
 * Builds a CountdownView on the application context, sets its start time in epoch seconds and its
 * live flag, calls update, and reads the texts of only the visible TextView children. This checks
 * which messages each state leaves visible.
 */
package com.prirero.android.live

import android.view.View
import android.widget.TextView
import o.CountdownView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The livestream's countdown: a clock or a day count before the start, the replay
 * message while live, the ended message after the start.
 */
@RunWith(RobolectricTestRunner::class)
class CountdownViewTest {

    /**
     * Every child is cast to TextView, so any other child type fails the cast; hidden children are
     * filtered out.
     */
    private fun shown(view: CountdownView) =
        (0 until view.childCount).map { view.getChildAt(it) as TextView }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    @Test
    fun theCountdownShowsBeforeTheStartThenLiveAndEnded() {
        val view = CountdownView(RuntimeEnvironment.getApplication())
        // Divided by 1000 to get seconds, the unit targetTime uses.
        val now = System.currentTimeMillis() / 1000

        view.targetTime = now + 5
        view.update()
        val before = shown(view)
        assertEquals(listOf("Coming up", "The stream starts in"),
            before.filter { !it.contains(":") }.sorted())
        // The clock may show 3 to 5 seconds, allowing for time passing before update: a start
        // now+5 read one second later shows 00:00:04.
        assertTrue(before.toString(), before.any { Regex("00:00:0[3-5]").matches(it) })

        // 3 × 86,400 = 259,200 s, exactly three days ahead.
        view.targetTime = now + 3 * 86_400
        view.update()
        assertTrue(shown(view).contains("3 days"))

        // The target is still three days ahead, yet being live replaces the countdown with the
        // replay message.
        view.isLive = true
        view.update()
        assertEquals(listOf("The replay will be available soon."), shown(view))

        view.isLive = false
        // A start one minute in the past, with live off, leaves only the ended message.
        view.targetTime = now - 60
        view.update()
        assertEquals(listOf("The stream has ended."), shown(view))
    }

    @Test
    fun aCountdownTwoHoursAheadShowsEnglishTextNotItsKeys() {
        val view = CountdownView(RuntimeEnvironment.getApplication())
        // 2 × 3,600 = 7,200 s ahead.
        view.targetTime = System.currentTimeMillis() / 1000 + 2 * 3_600
        view.update()
        val texts = shown(view)
        // Three visible texts: the two labels and the count.
        assertEquals(3, texts.size)
        // Past 22:00 the start falls on the next day, which the view counts as "1 day".
        assertTrue(texts.toString(), texts.any { Regex("0[12]:[0-5][0-9]:[0-5][0-9]|1 day").matches(it) })
        // The count is taken to be the last visible child; removing it leaves just the two labels.
        assertEquals(listOf("Coming up", "The stream starts in"), (texts - texts.last()).sorted())
        assertTrue(texts.toString(), texts.none { it.contains("live-stream") })
    }
}
