package o

import android.content.Context

/** Sends analytics events somewhere; true when the event was taken for sending. */
interface Tracker {
    fun isEnabled(): Boolean
    fun isEnabled(context: Context): Boolean
    fun trackEvent(separator: TrackableEvent): Boolean
}
