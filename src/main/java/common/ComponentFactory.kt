package common

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import java.util.ArrayDeque

/** The app's name for androidx's DefaultLifecycleObserver (di.ComponentManager is one). */
typealias AppLifecycleObserver = DefaultLifecycleObserver

/** The session of the event the app shows now. */
typealias PrireRoSession = o.EventSession

/** The components di.ComponentManager runs on the app's foreground and background changes. */
object ComponentFactory {
    private val sessionBuffer = SessionBuffer()
    private val trackingMapping = TrackingMapping()

    @JvmStatic
    fun appScriptsExecutor() = ServiceLocator.appScriptsExecutor()

    @JvmStatic
    fun session(): PrireRoSession = PrireRoSession.current()

    @JvmStatic
    fun buffer(): SessionBuffer = sessionBuffer

    @JvmStatic
    fun mapping(): TrackingMapping = trackingMapping
}

/** The time of the app's current foreground session: set when it starts, cleared when it ends. */
class SessionBuffer {
    var startedAt: Long = 0
        private set

    fun prepare() {
        startedAt = System.currentTimeMillis()
    }

    fun release() {
        startedAt = 0
    }
}

/** The analytics tracker's super properties and whether they must be sent again. */
class TrackingMapping {
    var tracker: Any? = null
    var needsRefresh = false
    var properties: Map<String, Any?>? = null
        private set

    fun setProperties(properties: Map<String, Any?>?) {
        this.properties = properties
    }

    fun log(message: String) {
        AppLog.debug(message)
    }
}

/** An entry of the raw payload queue. */
interface BufferReset

/** Asks that the payload be restored from the start. */
class ResetMarker : BufferReset

/** The queue of payload entries waiting to be sent, and the one being sent. */
class RawPayload private constructor() {
    val queue = ArrayDeque<BufferReset>()
    var current: BufferReset? = null

    fun enqueue(entry: BufferReset) {
        queue.add(entry)
    }

    fun reset() {
        queue.clear()
        current = null
    }

    companion object {
        private val payload = RawPayload()

        @JvmStatic
        fun instance(): RawPayload = payload

        /** A reset marker is accepted while none is queued yet. */
        @JvmStatic
        fun canAccept(entry: BufferReset): Boolean = payload.queue.none { it.javaClass == entry.javaClass }

        @JvmStatic
        fun isBusy(): Boolean = payload.current != null
    }
}

/** The app's default preferences. */
object Prefs {
    @JvmStatic
    fun remove(key: String) {
        MainApplication.context.getSharedPreferences(MainApplication.context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().remove(key).apply()
    }
}
