package o

import app.AppWebSocket
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.tasks.BackEndTask

// The names the sync's view model (o.ActivationViewModel) calls, under the names they stand in the tree.

/** The app's analytics events' holder: the view model sends its activation events through it. */
typealias SocketHolder = EventTracker

/** The locator, whose state() is the app's state. */
typealias AppSession = common.ServiceLocator

/** The activation of an event ("activate_evt"): its eid, pid and the account. */
typealias EventLoginEvent = AnalyticsEvent

/** The number of events installed on this device. */
suspend fun app.EventRepository.fetchEventCount(): Int = countEvents()

/** The text key of a backend error's message. */
val BackEndTask.BackEndException.messageKey: String get() = description

/** Connects the signal socket (with the signal to send once connected, if any). */
fun AppWebSocket.load(signal: Map<String, Any?>?) = connect(signal)

/** Whether the socket's listeners are told of a reconnection when it opens again. */
var AppWebSocket.shouldReconnect: Boolean
    get() = reconnectPending
    set(value) {
        reconnectPending = value
    }

/**
 * The app scripts an event runs once it is loaded: the first commit names none (no list, no key),
 * so the executor is told of the loaded event and runs nothing.
 */
fun AppScriptsExecutor.executeOnLoadAppScripts() {
    common.AppLog.debug("event loaded: no on-load app scripts")
}
