package o

import android.os.Handler
import android.os.Looper
import com.prirero.android.appscripts.AppScriptsExecutor

/**
 * Runs the events that a web page's JSON answer carries: each entry of its "on" list names the
 * target (a prirero:// function) to run, as the functions' own "on" lists do.
 */
fun AppScriptsExecutor.handleEvents(data: Map<String, Any>) {
    val events = data["on"] as? List<*> ?: return
    Handler(Looper.getMainLooper()).post {
        events.mapNotNull { (it as? Map<*, *>)?.get("target") as? String }
            .forEach { PrireRoUri.parse(it).createFunction().execute(null) }
    }
}
