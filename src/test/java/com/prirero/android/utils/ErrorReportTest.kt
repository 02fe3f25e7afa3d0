/*
 * A single test serves an HTML body from BackendServer, fetches it with ApiClient's shared OkHttp
 * client, and hands it to ServiceErrorInfo.fromErrorResponse. The result must be nullStateObject,
 * and exactly one ERROR log must carry the parse failure.
 */
package com.prirero.android.utils

import android.util.Log
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.dto.ServiceErrorInfo
import common.ApiClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** An error is reported and logged with its context (what failed, and the exception). */
@RunWith(RobolectricTestRunner::class)
class ErrorReportTest {
    @Test
    fun anUnreadableServerErrorIsReportedWithItsContext() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // The server is started inside the test and stopped in finally, so a failed assertion
        // still frees the port.
        val server = BackendServer.start(0)
        try {
            server.putFile("events/e1/page", "<html>Bad gateway</html>".toByteArray(), "text/html")
            val body = ApiClient.sharedClient.newCall(
                Request.Builder().url("http://127.0.0.1:${server.port()}/api/v1/events/e1/page").build()
            ).execute().use { it.body!!.string() }
            // Clearing after the fetch means only logs from the parse are counted; single throws
            // if there are zero or several ERROR entries.
            ShadowLog.clear()

            assertEquals(ServiceErrorInfo.nullStateObject, ServiceErrorInfo.fromErrorResponse(body))

            val entry = ShadowLog.getLogs().single { it.type == Log.ERROR }
            assertTrue(entry.msg, entry.msg.startsWith("Unable to parse server error response"))
            // The body is HTML, not JSON, so the Jackson parse fails with a JsonParseException,
            // and its name appears in the message.
            assertTrue(entry.msg, entry.msg.contains("JsonParseException"))
        } finally {
            server.stop()
        }
    }
}
