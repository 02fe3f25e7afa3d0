/*
 * Sends analytics events to a remote node. trackEvent checks the URL suffix and the event config,
 * then launches a coroutine that waits the event's jitter, builds the URL, converts the event to a
 * map with Jackson and passes it to eventSender. The config, sender, mapper, scope and dispatcher
 * all have defaults and can be replaced through the constructor.
 */
package o

import android.content.Context
import android.net.Uri

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemoteTracker(
        val eventConfig: EventConfig = AppDefaults.eventConfig(),
        val eventSender: EventSender = AppDefaults.eventSender(),
        val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper(),
        private val scope: CoroutineScope = AppDefaults.scope,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Tracker {

    /**
     * Both overloads return true whatever the context, so the only filtering happens inside
     * trackEvent.
     */
    override fun isEnabled(): Boolean = true

    override fun isEnabled(context: Context): Boolean = true

    override fun trackEvent(separator: TrackableEvent): Boolean {
        val path = Payload.current().urlSuffix

        // A null or empty suffix, or no event config, returns false and schedules nothing.
        if (path.isNullOrEmpty() || eventConfig.event == null) {
            return false
        }

        // Only PrireRoAnalyticsEvent instances not flagged doNotTrack are sent. true means the send
        // was scheduled, not that it succeeded.
        if (separator is PrireRoAnalyticsEvent && !separator.doNotTrack) {
            scope.launch(dispatcher) {
                // The wait is in milliseconds and suspends without holding a dispatcher thread;
                // zero or a negative jitter means no wait.
                delay(separator.jitter)

                // nodeUrl and path are joined as plain strings before the query is added, so
                // nodeUrl "A" and path "/b" give "A/b?platform=android".
                val url = Uri.parse(eventConfig.event!!.nodeUrl + path)
                        .buildUpon()
                        .appendQueryParameter("platform", "android")
                        .build()
                        .toString()
                // The anonymous TypeReference keeps the generic Map type at runtime so that
                // Jackson builds a key-value map from the event's properties.
                val data = mapper.convertValue(separator, object : TypeReference<Map<String, Any>>() {})
                eventSender.send(url, data)
            }
            return true
        }
        return false
    }
}
