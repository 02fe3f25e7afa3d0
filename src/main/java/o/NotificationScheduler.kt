/*
 * Fetches the current event's notifications through an app script and turns each scheduled one
 * into a delayed JobScheduler job for PrireRoJobService, with the notification's fields as extras.
 * fetchNotifications runs on the injected scope. It keeps only items whose delivery_mode is
 * schedule and caps the list at 400 on Samsung devices. It then cancels the app's pending jobs and
 * hands the list to scheduleAll. scheduleAll unwraps entries that nest local notifications under a
 * key and passes each notification to scheduleOne. scheduleOne skips undated or past notes and
 * notes that arrive while no event is set.
 */
package o

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.prirero.android.api.PrireRoApi
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import common.MainApplication as App
import common.ServiceLocator as Injector
import o.EventSession as EventStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The primary constructor is private: instances come from the no-argument constructor, which pulls
 * the event store, scope and executor from the service locator, or from the lazy instance.
 */
class NotificationScheduler private constructor(
        private val cntl: EventStore,
        private val scope: CoroutineScope,
        val executor: AppScriptsExecutor
) {
    /**
     * Next job id; it starts at 1, grows by one per scheduled job and is never reset, so after
     * cancelAll the ids keep counting up.
     */
    private var jobId = 1

    val helper = NotificationHelper.Holder.getInstance()

    constructor() : this(
            Injector.eventStore(),
            Injector.appScope,
            Injector.appScriptsExecutor()
    )

    companion object {
        // Built on first access and reused afterwards; lazy's default mode synchronizes that first
        // creation.
        val instance: NotificationScheduler by lazy { NotificationScheduler() }

        // Cancels every job this app has with JobScheduler, not only the ones scheduleOne created.
        fun cancelAll(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.cancelAll()
        }

        fun log(message: String) {
            Logger.log(message)
        }
    }

    /**
     * With no event loaded this does nothing. Otherwise the work runs asynchronously in scope and
     * this call returns at once.
     */
    fun fetchNotifications() {
        if (cntl.event != null) {
            scope.launch {
                val appScript = AppScriptInfo(
                        "notifications/get-all-notifications",
                        mapOf("includeFutureNotifications" to true)
                )
                // Only the first emission is used. An empty flow or a null result leaves existing
                // jobs in place, because cancelAll is reached only inside let.
                executor.executeAppScriptFlow<List<Map<String, Any>>>(appScript)
                        .firstOrNull()
                        ?.let { notifications ->
                            notifications
                                    .filter {
                                        ("schedule" == it["delivery_mode"])
                                    }
                                    .let {
                                        // Samsung devices get at most 400 scheduled notifications
                                        if ("samsung".equals(Build.MANUFACTURER, true) && it.size > 400) {
                                            // The first 400 are kept in the order the script
                                            // returned them; with 450 items, the last 50 are
                                            // dropped.
                                            it.subList(0, 400)
                                        } else {
                                            it
                                        }
                                    }
                                    .run {
                                        // Cancelling before scheduling replaces the whole set, so
                                        // a notification that is no longer returned loses its old
                                        // job.
                                        cancelAll(App.context())

                                        scheduleAll(App.context(), this)
                                    }
                        }
            }
        }
    }

    /**
     * An entry holding the local-notification key is a wrapper whose value is null (nothing is
     * scheduled), a list of notifications or a single one. Any other entry is itself one
     * notification.
     */
    fun scheduleAll(context: Context, notifications: List<Map<String, Any?>>) {
        notifications.forEach { note ->
            if (note.containsKey(PrireRoApi.FpType.LocalNotification.value)) {
                val existingLocal = note.getOrElse(PrireRoApi.FpType.LocalNotification.value) { null }
                val existingLocalList = when (existingLocal) {
                    null -> emptyList<MutableMap<String, Any?>>()
                    is List<*> -> existingLocal as List<MutableMap<String, Any?>>
                    else -> listOf(existingLocal) as List<MutableMap<String, Any?>>
                }

                existingLocalList.forEach { n ->
                    scheduleOne(context, n)
                }
            } else {
                // toMutableMap copies the entry, so the fields scheduleOne adds do not change the
                // caller's map.
                scheduleOne(context, note.toMutableMap())
            }
        }
    }

    private fun scheduleOne(context: Context, note: MutableMap<String, Any?>) {
        val now = System.currentTimeMillis()
        // The timestamp is read as Unix seconds and turned into milliseconds. If it is missing or
        // unreadable, only this note is skipped and the loop goes on.
        val notifyAt = CouchTyper.toLongOrNull(note["timestamp"])?.let { unixEpochSeconds ->
            TimeUnit.SECONDS.toMillis(unixEpochSeconds.toInt().toLong())
        } ?: run {
            Logger.log("Unable to schedule notifications with no notify_date")
            return
        }

        // A notifyAt equal to now is still scheduled with zero delay; only a strictly earlier time
        // is skipped.
        if (now > notifyAt) {
            Logger.log("Notification expired or no information available, skipping ... ")
            return
        }

        // Without a current event the note is dropped, after the expiry check, with no log.
        if ( Injector.eventStore().event != null) {
            val event =  Injector.eventStore().event!!

            // eid and pid are overwritten with the current event's ids even when the note carried
            // its own.
            note["eid"] = event.eid
            note["pid"] = event.pid

            val renderValues = RenderValues()

            // title is rendered only when it is present. For the subtitle, the first non-null of
            // subtitle, body and text is rendered and stored under subtitle.
            if (note["title"] != null) {
                note["title"] = TemplateRenderer.render(note["title"] as String, renderValues)
            }
            (note["subtitle"] ?: note["body"] ?: note["text"])?.let {
                note["subtitle"] = TemplateRenderer.render(it as String, renderValues)
            }

            val notification = ScheduledNotification(note.toMap())

            // Example: notifyAt 90,000 ms after now gives a minimum latency of 90,000 ms and an
            // override deadline of 150,000 ms.
            val delay = notifyAt - now
            val notificationId = jobId++
            val serviceComponent = ComponentName(context, PrireRoJobService::class.java)
            val builder = JobInfo.Builder(notificationId, serviceComponent)

            val bundleExtra = PersistableBundle()

            // A null status is stored as a null string first. The putInt under the same key below
            // then replaces it with 1, so the job sees either the note's status string or the
            // integer 1.
            bundleExtra.putString("status", notification.status)
            bundleExtra.putString("eid", notification.eid)
            bundleExtra.putString("pid", notification.pid)
            bundleExtra.putString("title", notification.title)
            bundleExtra.putString("subtitle", notification.subtitle)
            bundleExtra.putInt("sound", 1)
            bundleExtra.putInt("vibrate", 1)
            // A notification without a status of its own is scheduled as one not cancelled.
            if (notification.status == null) bundleExtra.putInt("status", 1)
            bundleExtra.putInt("led", 1)
            bundleExtra.putStringArray("urls", notification.urls)
            // timestamp is added only when present, so the job can receive extras without that
            // key.
            notification.timestamp?.let { bundleExtra.putInt("timestamp", it) }
            bundleExtra.putInt("JOB_KIND", JobKindType.NOTIFICATION.value)

            builder.setExtras(bundleExtra)
                    .setMinimumLatency(delay)
                    // Allow the job to run up to 60 s after the planned time
                    .setOverrideDeadline(delay + 60 * 1000L)

            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

            // Scheduling with an id already in use replaces that job. The rising jobId gives each
            // note its own job.
            jobScheduler.schedule(builder.build())
        }
    }
}
