package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** The event whose node receives the tracked events: the current event of the session. */
open class EventConfig {
    open val event: PrireRoEvent?
        get() = EventSession.getInstance().currentEvent
}
