package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.Invitation

/**
 * Makes the event list's rows: an invitation's or an installed event's title, subtitle, dates
 * (epoch seconds; an event's are in its description's "start_date" and "end_date"), time zone,
 * category and stage. The first commit's [EventListAdapter.rowForInvitation]/[EventListAdapter.rowForEvent]
 * make them; a missing event gives a row of its own.
 */
object EventRowMapper {
    fun fromInvitation(invitation: Invitation): EventRowInfo = EventListAdapter.rowForInvitation(invitation)

    /** The adapter reads the event's description, so one without a description is read with an empty one. */
    fun fromEvent(event: PrireRoEvent?): EventRowInfo {
        event ?: return EventRowInfo(EventRowInfo.Type.EVENT, null, null)
        val described = if (event.eventDescription != null) event else event.copy(eventDescription = emptyMap())
        return EventListAdapter.rowForEvent(described).apply { this.event = event }
    }
}
