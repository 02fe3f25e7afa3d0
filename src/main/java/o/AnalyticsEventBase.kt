package o

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The base of the app's analytics events: an event sent under its name, with the fields of its
 * subclass, to the node's tracker and to the analytics service ([MixpanelAnalyticsService]).
 */
open class AnalyticsEventBase(@JsonProperty("name") val name: String?) : TrackableEvent, BaseEvent {
    constructor() : this(null)

    override fun name(): String = name ?: ""

    override fun metadata(): EventMetadata = EventMetadata.current()
}
