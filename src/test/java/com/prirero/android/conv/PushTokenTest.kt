package com.prirero.android.conv

import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import o.EventSession
import o.PushTokenManager
import o.PushTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The push token of the open event, from the app's start: its registration path on the event's
 * push engine is hidden, so the registration fails there and is kept to try again; without an
 * open event nothing is registered.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    @After
    fun closeEvent() {
        EventSession.current().currentEvent = null
    }

    @Test
    fun aRegistrationThatFailsIsKeptToTryAgain() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        EventSession.current().currentEvent = null
        val store = PushTokenManager.store
        PushTokenManager.registerCurrentEvent()
        Thread.sleep(200)
        assertTrue(store.retryPrefs.all.isEmpty())

        val event = PrireRoEvent(eid = "e1", pid = "p1")
        EventSession.current().currentEvent = event
        PushTokenManager.registerCurrentEvent()
        repeat(100) {
            if (store.retryPrefs.contains(PushTokenStore.buildKey(event))) return@repeat
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("e1", store.retryPrefs.getString(PushTokenStore.buildKey(event), null))
    }
}
