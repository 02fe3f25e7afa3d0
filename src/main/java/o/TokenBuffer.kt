package o

import app.AppServices
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Which event is active for live pushes: the open event, and the listeners waiting for an event on
 * this device to become the active one.
 */
object TokenBuffer {
    fun interface Listener {
        fun onEventActive(event: PrireRoEvent)
    }

    /** Whether the event (eid, pid) is the one open now. */
    fun write(eid: String, pid: String): Boolean =
        EventSession.getInstance().currentEvent?.let { it.eid == eid && it.pid == pid } == true

    /** Calls the listener once, when the event is the active event in the event store. */
    fun register(event: PrireRoEvent, listener: Listener) {
        AppServices.applicationScope.launch {
            val active = AppServices.apiRepository.eventsFlow()
                .first { events -> events.any { it.appEIDPID == event.appEIDPID && it.activeEvent } }
            listener.onEventActive(active.first { it.appEIDPID == event.appEIDPID })
        }
    }
}
