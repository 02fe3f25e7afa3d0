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

    private fun shown(view: CountdownView) =
        (0 until view.childCount).map { view.getChildAt(it) as TextView }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    @Test
    fun theCountdownShowsBeforeTheStartThenLiveAndEnded() {
        val view = CountdownView(RuntimeEnvironment.getApplication())
        val now = System.currentTimeMillis() / 1000

        view.targetTime = now + 5
        view.update()
        val before = shown(view)
        assertEquals(listOf("live-stream.countdown.intro_message", "live-stream.countdown.status_message"),
            before.filter { it.startsWith("live-stream") }.sorted())
        assertTrue(before.toString(), before.any { Regex("00:00:0[3-5]").matches(it) })

        view.targetTime = now + 3 * 86_400
        view.update()
        assertTrue(shown(view).contains("3 live-stream.countdown.days"))

        view.isLive = true
        view.update()
        assertEquals(listOf("live-stream.countdown.replay_pending_message"), shown(view))

        view.isLive = false
        view.targetTime = now - 60
        view.update()
        assertEquals(listOf("live-stream.countdown.countdown_ended"), shown(view))
    }
}
