/*
 * Builds analytics event properties from the current event and analytics session, setting eid, pid
 * and sessionKey once at construction and using empty strings when no event is initialized. An
 * exception during that setup is only logged, so any field not yet assigned stays unset and throws
 * when read. The nested continuation turns a registration task's Bundle into a token string or an
 * IOException, checking registration_id, then unregistered, then error.
 */
package o

import android.os.Bundle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.IOException

open class EventProperty constructor() : EventPropertyProvider {
    final override val platform: String
        get() = "android"
    final override lateinit var eid: String
    final override lateinit var pid: String
    final override lateinit var sessionKey: String

    init {
        try {
            eid = if (EventManager.getInstance().isEventInitialized()) {
                EventManager.getInstance().event.eid
            } else {
                ""
            }
            // Prefer the Mixpanel PID and fall back to the event PID when it is empty
            pid = if (EventManager.getInstance().isEventInitialized()) {
                val tmp = EventManager.getInstance().event.mixPanelPID
                if (tmp.isEmpty()) {
                    EventManager.getInstance().event.pid
                } else {
                    tmp
                }
            } else {
                ""
            }
            // The session key is read even without an initialized event, so it can be set while
            // eid and pid are empty.
            sessionKey = AnalyticsSession.getInstance().currentSessionKey()
        } catch (e: Exception) {
            AppLog.logError("EventProperty constructor: $e")
        }
    }

    // Maps the registration result bundle to a token or to the matching error
    class RegistrationIdContinuation(private val source: RegistrationClient.Request) : Continuation<Any, Any> {
        override fun then(task: Task<Any>): Any {
            // A null result counts as an unavailable service.
            val extra = task.getResult(IOException::class.java)?.let { it as Bundle }
                ?: throw IOException("SERVICE_NOT_AVAILABLE")
            val registrationId = extra.getString("registration_id")
            if (registrationId != null) {
                return registrationId
            }
            val unregistered = extra.getString("unregistered")
            if (unregistered != null) {
                return unregistered
            }
            val error = extra.getString("error")
            if ("RST" == error) {
                throw IOException("INSTANCE_ID_RESET")
            }
            // Any error other than RST becomes the message, and a bundle with none of the three
            // keys gives SERVICE_NOT_AVAILABLE.
            throw if (error != null) {
                IOException(error)
            } else {
                IOException("SERVICE_NOT_AVAILABLE")
            }
        }
    }
}
