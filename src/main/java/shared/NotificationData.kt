/*
 * Normalizes notification fields from either job parameter extras or a plain map into one set of
 * read-only values. Both constructors follow the same rules: missing string fields become empty
 * strings, the title falls back to the fixed text "Events", and the subtitle takes the first
 * non-empty value among several keys. Sound, vibrate and led are kept raw and untyped.
 */
package shared

import android.app.job.JobParameters
import com.prirero.android.helpers.CouchTyper

class NotificationData {

    val status: String
    val eid: String
    val pid: String
    val title: String
    val subtitle: String
    val sound: Any?
    val vibrate: Any?
    val led: Any?
    val urls: Array<String>
    val timestamp: Int?

    constructor(params: JobParameters) {
        this.status = params.extras.get("status")?.toString() ?: ""
        this.eid = params.extras.get("eid")?.toString() ?: ""
        this.pid = params.extras.get("pid")?.toString() ?: ""
        this.title = (params.extras.get("title")?.toString() ?: "").takeIf { it.isNotEmpty() } ?: run {
            EventDefaults.instance.defaultTitle()
            "Events"
        }
        // For example, if subtitle is empty, body is absent and text is "Hi", the first two checks
        // fail and subtitle becomes "Hi"; if all three are missing, the result is an empty string.
        this.subtitle =
            (params.extras.get("subtitle")?.toString() ?: "").takeIf { it.isNotEmpty() } ?: (params.extras.get("body")?.toString() ?: "")
                .takeIf { it.isNotEmpty() } ?: (params.extras.get("text")?.toString() ?: "")

        this.sound = params.extras.get("sound")
        this.vibrate = params.extras.get("vibrate")
        this.led = params.extras.get("led")
        this.urls = params.extras.getStringArray("urls") ?: emptyArray()
        this.timestamp = CouchTyper.toIntegerOrNull(params.extras.get("timestamp"))
    }

    constructor(params: Map<String, Any?>) {
        this.status = params["status"]?.toString() ?: ""
        this.eid = params["eid"]?.toString() ?: ""
        this.pid = params["pid"]?.toString() ?: ""
        this.title = (params["title"]?.toString() ?: "").takeIf { it.isNotEmpty() } ?: run {
            EventDefaults.instance.defaultTitle()
            "Events"
        }
        this.subtitle =
            (params["subtitle"]?.toString() ?: "").takeIf { it.isNotEmpty() } ?: ((params["body"]?.toString() ?: "")
                .takeIf { it.isNotEmpty() } ?: params["text"]?.toString().orEmpty())

        this.sound = params["sound"]
        this.vibrate = params["vibrate"]
        this.led = params["led"]
        // A single value that is not a list, such as "a", becomes a one-element array; a list is
        // used as it is, with its elements taken as strings.
        this.urls = (when (val urls = params.get("urls")) {
            null -> emptyList<String>()
            is List<*> -> urls
            else -> listOf(urls)
        } as List<String>).toTypedArray()
        this.timestamp = CouchTyper.toIntegerOrNull(params["timestamp"])
    }

    class Slot(var first: Int) {
        var second: Int = 4
    }
}
