package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Holds the event the app is showing now (the active installed event, null until one is
 * opened), for the readers that ask for the current event.
 */
class EventSession private constructor() {
    @Volatile
    var currentEvent: PrireRoEvent? = null

    val event: PrireRoEvent? get() = currentEvent

    companion object {
        private val session = EventSession()

        @JvmStatic
        fun current(): EventSession = session

        @JvmStatic
        fun getInstance(): EventSession = session
    }
}
