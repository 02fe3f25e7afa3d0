package o

import com.prirero.android.eventlist.data.EventListActionType

/** An action the event list posts to its screen, with its value (an invitation's activation code, ...). */
data class EventAction(val type: EventListActionType, val value: Any?)
