package o

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

/** The event list's rows and the categories that group them. */
data class EventRowsState(val rows: List<EventRowInfo>, val categories: List<InvitationResponse.Category>)
