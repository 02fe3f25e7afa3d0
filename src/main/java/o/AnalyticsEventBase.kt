package o

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The base of the analytics events the node's tracker receives: an event sent under its name,
 * with the fields of its subclass.
 */
open class AnalyticsEventBase(@JsonProperty("name") val name: String?) : TrackableEvent {
    constructor() : this(null)
}
