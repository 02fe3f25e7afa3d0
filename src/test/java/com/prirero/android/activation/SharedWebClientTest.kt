package com.prirero.android.activation

import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import common.ServiceLocator
import kotlinx.coroutines.launch
import o.EventSession
import o.PrireRoSharedWebClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The shared web client that a typed code's sync activates through (ActivationTest runs it from the
 * app's start up to its sign-in, whose path is hidden), from just behind that sign-in: the code's
 * event opens through the event loader, whose three requests stop at their hidden paths and check,
 * and the caller hears the first failure only.
 */
@RunWith(RobolectricTestRunner::class)
class SharedWebClientTest {

    @Test
    fun anOpenedEventsFailedRequestsReachTheCallerOnce() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        try {
            val errors = CopyOnWriteArrayList<Throwable>()
            val opened = CopyOnWriteArrayList<PrireRoEvent>()
            val event = PrireRoEvent(eid = "e1", pid = "p1", actCode = "EXPO24", authKey = "k")
            val job = ServiceLocator.ioScope.launch {
                PrireRoSharedWebClientImpl().openEvent(event, { opened += it }, { error, _ -> errors += error })
            }
            repeat(250) {
                shadowOf(Looper.getMainLooper()).idle()
                if (job.isCompleted) return@repeat
                Thread.sleep(20)
            }
            assertTrue(job.isCompleted)
            assertEquals(1, errors.size)
            assertTrue(opened.isEmpty())
        } finally {
            controller.destroy()
            EventSession.getInstance().currentEvent = null
        }
    }
}
