/*
 * Sends a nativecalendar target through an EXECUTE_FUNCTION broadcast with JSON parameters, then
 * checks the activity's next intent started for a result. The first run happens while no activity
 * resolves ACTION_INSERT on the events URI, and nothing may be started. The test then registers a
 * resolver for that exact intent in the shadow package manager and runs the same parameters again.
 * This time the started intent must carry the title, a description built from notes and url, the
 * location, begin and end times in milliseconds, and an all-day flag of false.
 */
package com.prirero.android.screens

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.CalendarContract
import com.prirero.android.PrireRoActivity
import o.BroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** A session's "add to calendar" target hands the calendar app its insert intent. */
@RunWith(RobolectricTestRunner::class)
class CalendarFunctionTest {

    /**
     * Percent-encodes the JSON parameters into the target's query, then idles the main looper so
     * any work the broadcast posted runs before the assertions.
     */
    private fun run(activity: PrireRoActivity, params: String) {
        val target = "prirero://nativecalendar?" + URLEncoder.encode(params, "UTF-8")
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", target))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSessionIsAddedToTheCalendarApp() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val params = """{"title":"Keynote","notes":"Opening","location":"Hall A","url":"https://127.0.0.1/s1","start_date":1800000000,"end_date":1800003600}"""

        // without a calendar app nothing is started
        run(activity, params)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        val insert = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        // Registers a resolving activity for exactly this action and data, so the second run finds
        // something to handle the insert.
        shadowOf(activity.packageManager).addResolveInfoForIntent(insert, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "calendar.app"; name = "calendar.app.EditEvent" }
        })
        run(activity, params)
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT, started.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, started.data)
        assertEquals("Keynote", started.getStringExtra(CalendarContract.Events.TITLE))
        // The description is the notes, a blank line, then the url.
        assertEquals("Opening\n\nhttps://127.0.0.1/s1", started.getStringExtra(CalendarContract.Events.DESCRIPTION))
        assertEquals("Hall A", started.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        // seconds become milliseconds
        assertEquals(1800000000000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1800003600000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        // The default passed here is true, so reading false shows the extra was explicitly set to
        // false.
        assertEquals(false, started.getBooleanExtra(CalendarContract.Events.ALL_DAY, true))
    }
}
