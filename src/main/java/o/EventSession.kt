package o

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Holds the event the app is showing now (the active installed event, null until one is
 * opened), for the readers that ask for the current event.
 */
class EventSession private constructor() {
    private val state = MutableLiveData(false)

    @Volatile
    var currentEvent: PrireRoEvent? = null
        set(value) {
            field = value
            // on the main thread at once, so a change is never lost behind an earlier pending post
            if (Looper.myLooper() == Looper.getMainLooper()) state.value = value != null else state.postValue(value != null)
        }

    /** Whether an event is current, as it changes. */
    val stateLiveData: LiveData<Boolean> get() = state

    val hasCurrentEvent: Boolean get() = currentEvent != null

    fun hasCurrentEvent(): Boolean = currentEvent != null

    val event: PrireRoEvent? get() = currentEvent

    /** The app's request client, which follows this session's event. */
    val api: common.ApiClient get() = common.ApiClient.shared

    /** The dispatcher the session's requests run on. */
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher get() = api.dispatcher

    companion object {
        private val session = EventSession()

        @JvmStatic
        fun current(): EventSession = session

        @JvmStatic
        fun getInstance(): EventSession = session

        /** The device facts the app reports ([common.DeviceInfo]). */
        @JvmStatic
        fun getDeviceInfo(): common.DeviceInfo = common.DeviceInfo
    }
}
