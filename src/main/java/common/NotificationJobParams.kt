package common

import android.app.job.JobParameters

/**
 * A scheduled notification's job extras as the job service reads them: what NotificationScheduler
 * puts in (status, eid, pid, title, subtitle, urls, and the sound, vibration and light flags).
 */
class NotificationJobParams(params: JobParameters) {
    private val extras = params.extras

    /** The status as text, whether it was put in as text or as a number. */
    val status: String? = extras.get("status")?.toString()
    val urls: Array<String> = extras.getStringArray("urls") ?: emptyArray()
    val forceDisplay: Any? = extras.get("forceDisplay")
    val personId: String? = extras.getString("pid")
    val eventId: String? = extras.getString("eid")
    val header: String? = extras.getString("title")
    val text: String? = extras.getString("subtitle")
    val shouldEnableSound: Any? = extras.get("sound")
    val shouldEnableVibration: Any? = extras.get("vibrate")
    val shouldEnableLight: Any? = extras.get("led")
}
