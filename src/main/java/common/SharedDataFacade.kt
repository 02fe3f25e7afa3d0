package common

import com.prirero.android.domain.data.model.PrireRoEvent
import o.EventSession

/** What the device status report reads from the app's shared data: the open event. */
object SharedDataFacade {
    /** The device's status is reported while an event is open. */
    fun isDeviceStatusEnabled(): Boolean = EventSession.getInstance().hasCurrentEvent()

    fun getCurrentEvent(): PrireRoEvent = EventSession.getInstance().currentEvent!!
}
