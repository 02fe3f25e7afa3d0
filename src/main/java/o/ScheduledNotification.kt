package o

import com.prirero.android.helpers.CouchTyper

/** One notification to schedule, read from the notification's map as NotificationScheduler fills it. */
class ScheduledNotification(values: Map<String, Any?>) {
    val status: String? = values["status"]?.toString()
    val eid: String? = values["eid"]?.toString()
    val pid: String? = values["pid"]?.toString()
    val title: String? = values["title"]?.toString()
    val subtitle: String? = values["subtitle"]?.toString()
    val urls: Array<String> = CouchTyper.toList<Any?>(values["urls"]).orEmpty().map { it.toString() }.toTypedArray()
    /** The time to notify at, in seconds since the epoch, when the notification has one. */
    val timestamp: Int? = CouchTyper.toLongOrNull(values["timestamp"])?.toInt()
}
