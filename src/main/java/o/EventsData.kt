/*
 * Holds the event rows and invitation categories shown together in the event list.
 */
package o

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

data class EventsData(val eventsRowInfo: List<EventRowInfo>, val categories: List<InvitationResponse.Category>) {
    /**
     * The no-argument form starts with two empty mutable lists.
     */
    constructor()
            : this(ArrayList(), ArrayList())
}
