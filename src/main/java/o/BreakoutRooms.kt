package o

import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Task
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues

/** The current event's holder, as the breakout-room view model reads it. */
typealias EventHolder = EventSession

/** The app's signal channel over its one socket. */
fun ServiceLocator.signalChannel(): SignalChannel = SignalChannelFactory.create()

/** A view model of a nav doc screen: its doc from the screen's arguments, and its states. */
abstract class BaseNavDocViewModel<ND : NavDoc>(private val handle: SavedStateHandle) : ViewModel() {
    val navDoc: ND? = handle.get<ND>(NavFragment.NAV_DOC)

    /** A state starting at [initial]: kept in the saved state under [key], or in memory without one. */
    fun <T> createState(initial: T, key: String?): State<T> = State(handle, key, initial)
}

/** A view model's value, read with [get] and changed with [set]. */
class State<T>(private val handle: SavedStateHandle, private val key: String?, initial: T) {
    private var value: T = if (key != null && handle.contains(key)) handle.get<T>(key) as T else initial

    fun get(): T = value

    fun set(newValue: T) {
        value = newValue
        if (key != null) handle[key] = newValue
    }
}

/** A web page to load: its nav doc, its URL and its request headers. */
data class PageRequest(val navDoc: NavDoc, val url: String, val headers: Map<String, String>)

/** A URL or header template with the app's values rendered in. */
object UrlEncoder {
    fun encode(template: String?, values: RenderValues): String = TemplateHelper.render(template.orEmpty(), values)
}

/** A breakout room of a video call. */
data class BreakoutRoom(val id: Long) {
    companion object {
        /** The room a breakout signal adds when its participants join automatically. */
        val defaultItem = BreakoutRoom(0L)
    }
}

/** A signal session whose listener subscribes a channel with a callback bound to a task. */
class SignalSession(val listener: Listener) {
    interface Listener {
        fun subscribe(channel: String, callback: TaskCallbacks.Callback<Unit>)
    }
}

object TaskCallbacks {
    /** The callback of [session]'s subscription, bound to [task]. */
    class Callback<T>(val session: SignalSession, val task: Task<T>)
}
