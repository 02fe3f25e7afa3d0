package o

import android.os.SystemClock
import android.text.TextUtils

class UrlBuilder {
    companion object {
        /**
         * Returns absolute http(s) URLs unchanged. Any other URL is built from the current event's node URL
         * and event ID together with the first and last path segments of the given URL.
         */
        @JvmStatic
        fun buildUrl(url: String): String {
            var builtUrl = url
            if (!url.startsWith("https://") && !url.startsWith("http://")) {
                // Needs a current session with an event; its node URL and event ID become part of
                // the result.
                val prireRoEvent = SessionHolder.current().prireRoEvent

                // Middle segments are dropped: for "a/b/c" only "a" and "c" are passed on. A URL
                // with a single segment "x" passes "x" as both first and last.
                val segments = url.split("/")
                val nodeUrl = prireRoEvent.nodeUrl
                val eid = prireRoEvent.eid
                // split always returns at least one element, so this fallback is never taken.
                val firstSegment = segments.firstOrNull() ?: ""
                val lastSegment = segments.lastOrNull() ?: ""

                builtUrl = try {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ClassResolver.resolve(
                        elapsedRealtimeNanos.compareTo(0L) + 31,
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                        -1 - TextUtils.indexOf("", '0')
                    ) as Class<*>).getMethod("read", String::class.java, String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, firstSegment, lastSegment) as String
                } catch (e: Throwable) {
                    // Unwrap the reflective call's exception
                    throw e.cause ?: e
                }
            }
            return builtUrl
        }
    }
}
