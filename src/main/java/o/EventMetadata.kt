package o

import common.MainApplication

/**
 * What the analytics service adds to every event: the current event's stage, its id and the
 * person's analytics id, and the app's brand.
 */
class EventMetadata(
    private val env: String?,
    private val eventId: String?,
    private val personId: String?,
    private val branding: String?
) {
    fun env(): String? = env

    fun eventId(): String? = eventId

    fun personId(): String? = personId

    fun branding(): String? = branding

    companion object {
        @JvmStatic
        fun current(): EventMetadata {
            val event = EventSession.getInstance().currentEvent
            return EventMetadata(event?.stage, event?.eid, event?.mixPanelPID, MainApplication.instance.brandingName)
        }
    }
}
