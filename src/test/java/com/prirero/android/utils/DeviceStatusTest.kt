package com.prirero.android.utils

import android.util.Log
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.DeviceStatus
import kotlinx.coroutines.Dispatchers
import o.EventSession
import o.MessagingService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Device status, from the app's start: a new push token has the device's status reported for the
 * open event; the report's URL is built by a hidden class, so it stops there (logged as a warning,
 * nothing sent). Without an open event nothing is reported.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceStatusTest {
    @After
    fun reset() {
        EventSession.current().currentEvent = null
        DeviceStatus.setIoDispatcher(Dispatchers.IO)
    }

    private fun statusWarnings() = ShadowLog.getLogsForTag("PrireRo")
        .filter { it.type == Log.WARN && "ClassNotFoundException" in it.msg && "DeviceStatus.nodeApiEventUrl" in it.msg }

    @Test
    fun aNewTokenReportsTheStatusUpToItsHiddenUrl() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        DeviceStatus.setIoDispatcher(Dispatchers.Unconfined)
        EventSession.current().currentEvent = null
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onNewToken("t0")
        assertTrue(statusWarnings().isEmpty())

        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:9/")
        service.onNewToken("t1")
        assertTrue(statusWarnings().size == 1)
        activity.destroy()
    }
}
