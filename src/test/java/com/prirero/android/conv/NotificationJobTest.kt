/*
 * Drives the job service directly, with JobParameters built by reflection from a job registered in
 * Robolectric's JobScheduler. It then reads posted notifications and started activities through
 * Robolectric shadows. runJob is the shared path: it packs the notification extras, schedules job
 * id 1, reads the pending job back and calls onStartJob on a freshly created service. The shadows
 * are read after each call, so the assertions see what that call produced inside the test's
 * sandbox. The third test goes the other way, through NotificationScheduler.scheduleAll, and
 * inspects the extras of the single pending job it leaves.
 */
package com.prirero.android.conv

import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import androidx.startup.InitializationProvider
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import o.EventSession
import o.NotificationScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A scheduled notification job (the extras NotificationScheduler puts in) runs in the job service:
 * in the background it posts its notification, whose tap opens the app with the notification's
 * URLs and event; with the app in front it opens the URLs; a cancelled one does nothing.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow lists every notification posted through the real NotificationManager during the
     * test, which is how the tests see what the service posted.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Schedules the job as the app's scheduler does and hands its parameters to the service. */
    private fun runJob(status: String): Boolean {
        // Only status changes between calls; JOB_KIND carries the enum's value so the service can
        // tell a notification job from other job kinds.
        val extras = PersistableBundle().apply {
            putString("status", status)
            putString("eid", "e1")
            putString("pid", "p1")
            putString("title", "Keynote")
            putString("subtitle", "Starts in 10 minutes")
            putInt("vibrate", 1)
            putStringArray("urls", arrayOf("https://example.org/keynote"))
            putInt("JOB_KIND", JobKindType.NOTIFICATION.value)
        }
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // JobInfo.Builder.build() rejects a job with no constraints, so a latency and a deadline
        // are set; Robolectric only records the job as pending and never runs it on its own.
        scheduler.schedule(JobInfo.Builder(1, ComponentName(app, PrireRoJobService::class.java))
            .setExtras(extras).setMinimumLatency(1000).setOverrideDeadline(61000).build())
        // Reading the pending job back gives the extras as the scheduler stored them, so the
        // service gets what survived scheduling rather than the local bundle.
        val job = scheduler.getPendingJob(1)!!
        // JobParameters has no public constructor, so the one with the most parameters is filled
        // by type: the bundle slot gets the job's extras, every int the job id, every boolean
        // false and any other type null.
        val constructor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
        val args = constructor.parameterTypes.map {
            when (it) {
                PersistableBundle::class.java -> job.extras
                Int::class.javaPrimitiveType -> job.id
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        // The constructor is hidden, so newInstance would throw IllegalAccessException unless
        // access is opened first.
        constructor.isAccessible = true
        val params = constructor.newInstance(*args.toTypedArray()) as JobParameters
        // buildService().create() runs the service's onCreate before onStartJob, as the system
        // would; the Boolean returned is onStartJob's own answer.
        return Robolectric.buildService(PrireRoJobService::class.java).create().get().onStartJob(params)
    }

    @Test
    fun aJobInTheBackgroundPostsItsNotification() {
        // false means the job did not ask to keep running, and the next line reads the
        // notification at once, so the test relies on it being posted before onStartJob returns.
        assertFalse(runJob("scheduled"))
        // single() also fails when more than one notification was posted.
        val notification = notifications.allNotifications.single()
        assertEquals("Keynote", shadowOf(notification).contentTitle)
        assertEquals("Starts in 10 minutes", shadowOf(notification).contentText)

        // savedIntent is the Intent the PendingIntent wraps, so the tap target can be checked
        // without firing it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PrireRoActivity::class.java.name, tap.component!!.className)
        // The string array stored in the job extras is expected on the tap as an ArrayList extra
        // under notification_urls.
        assertEquals(arrayListOf("https://example.org/keynote"), tap.getStringArrayListExtra("notification_urls"))
        assertEquals("e1", tap.getStringExtra("event_id"))
    }

    @Test
    fun aJobWithTheAppInFrontOpensItsUrlsAndACancelledOneNothing() {
        // the process start creates the manifest's startup provider (the process lifecycle)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Setting up the activity runs it through to resumed, so the job runs with the app in the
        // foreground.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // Clears activities started during setup, so nextStartedActivity returns only what the job
        // starts.
        shadowOf(app).clearNextStartedActivities()
        runJob("scheduled")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/keynote", opened.dataString)
        // With the app in front the URL is opened instead of a notification being posted.
        assertEquals(0, notifications.allNotifications.size)

        runJob("Cancelled")
        // nextStartedActivity returns null when nothing was started since the previous read, so
        // this shows the second run opened nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aScheduledNotificationKeepsItsStatus() {
        // The current event is set before scheduling and cleared in finally, so later tests start
        // with no current event even if an assertion fails.
        EventSession.getInstance().currentEvent = PrireRoEvent(eid = "e1", pid = "p1")
        try {
            NotificationScheduler.instance.scheduleAll(app, listOf(
                mapOf("timestamp" to 2000000000, "status" to "cancelled", "title" to "Keynote")))
            // single() fails unless the one entry produced exactly one pending job.
            val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
            // The status string is carried into the job extras unchanged, lowercase included.
            assertEquals("cancelled", job.extras.getString("status"))
        } finally {
            EventSession.getInstance().currentEvent = null
        }
    }
}
