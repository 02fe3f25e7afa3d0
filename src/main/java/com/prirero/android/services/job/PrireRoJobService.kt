/*
 * A JobService that reads a job kind from the job extras and handles only notification jobs. If
 * the app is in the foreground and display is not forced, it opens the job's URLs directly.
 * Otherwise it builds a notification carrying the URLs, event id and person id, with optional
 * sound, vibration and lights. Every path returns false, so the system treats the job as finished
 * once onStartJob returns.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import common.AppLifecycleState
import common.AttachBaseContextUtil
import common.NotificationJobHandler
import common.NotificationJobParams
import common.NotificationUrlHandler
import java.util.Arrays

open class PrireRoJobService : JobService() {

    /**
     * This runs when the system constructs the service, before attachBaseContext is called.
     */
    init {
        AttachBaseContextUtil.Companion.initialize()
    }

    override fun onStartJob(params: JobParameters?): Boolean {

        if (params == null) {
            throw RuntimeException("JobParameters are NULL!")
        }

        if (params == null) {
            throw RuntimeException("JobParameters are NULL!")
        }

        val paramsBundle = params.extras

        // getInt returns 0 when JOB_KIND is absent. Only a value that maps to NOTIFICATION does
        // any work.
        val jobKind = JobKindType.fromValue(paramsBundle.getInt("JOB_KIND"))

        when (jobKind) {

            JobKindType.NOTIFICATION -> {

                NotificationJobHandler.getInstance()
                val notificationParams = NotificationJobParams(params)

                // A missing status, or "cancelled" in any letter case, ends the job without
                // opening URLs or posting anything.
                if (notificationParams.status == null || notificationParams.status.equals("cancelled", ignoreCase = true)) {
                    NotificationJobHandler.logWarning("Notification params are not valid!")
                    return false
                }

                // The spread turns the urls array into a fixed-size list. It is copied into an
                // ArrayList below because Bundle stores ArrayList<String>.
                val urls = Arrays.asList(*notificationParams.urls)

                // Only a null forceDisplay lets the foreground path open the URLs at once and skip
                // building a notification. Any non-null value, even false, forces a notification.
                val notification: Notification? =
                    if (notificationParams.forceDisplay == null && AppLifecycleState.isInForeground()) {
                        NotificationUrlHandler.openUrls(urls)
                        null
                    } else notificationParams.let {
                        val targetEventInfo = TargetEventInfo(it.personId, it.eventId)
                        val notificationBuilder = NotificationHelper.buildNotification(NotificationHelper.Priority.DEFAULT,
                            it.header,
                            it.text,
                            if (urls != null) Bundle().apply {
                                putStringArrayList("notification_urls", ArrayList(urls))
                                putString("event_id", targetEventInfo.eventId)
                                putString("person_id", targetEventInfo.personId)
                            } else null)
                        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        // The sound, vibration and light flags are tested only for non-null, so
                        // any value present enables the feature.
                        if (notificationParams.shouldEnableSound != null) {
                            notificationBuilder.setSound(notificationSound)
                        }
                        if (notificationParams.shouldEnableVibration != null) {
                            // The pattern alternates off and on durations in milliseconds: wait
                            // 200, vibrate 200, pause 200, vibrate 200.
                            notificationBuilder.setVibrate(longArrayOf(200, 200, 200, 200))
                        }
                        if (notificationParams.shouldEnableLight != null) {
                            // Sets a white LED that stays on for 200 ms and off for 200 ms.
                            notificationBuilder.setLights(Color.parseColor("#FFFFFF"), 200, 200)
                        }
                        notificationBuilder.build()
                    }

                NotificationHelper.postNotification(null, notification)

            }
            else -> {
            }
        }
        // Returning false means no background work continues, so jobFinished is never needed.
        return false
    }

    /**
     * Returning false asks the system not to reschedule a job that it stops.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    /**
     * Widened to public so that code outside the service can call it directly.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }
}
