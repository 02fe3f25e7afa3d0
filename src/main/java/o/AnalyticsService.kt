package o

import android.content.Context

/** An analytics service the app's events are sent to: started with a context, stopped, sent events. */
interface AnalyticsService {
    fun start(context: Context): Boolean

    fun stop(): Boolean

    fun track(event: AnalyticsEventBase?): Boolean
}
