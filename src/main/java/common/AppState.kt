package common

import com.prirero.android.domain.data.model.PrireRoEvent
import o.EventSession
import o.TranslationManager
import o.Translator

/**
 * The app's state: the session of the event it shows now and the transient values its screens
 * keep, which are cleared when the app is created and each time it comes back.
 */
object AppState {
    /** Transient values by name. */
    val value: MutableMap<String, Any?> = java.util.Collections.synchronizedMap(HashMap<String, Any?>())

    /** The event the app shows now, or null. */
    val currentEvent: PrireRoEvent? get() = EventSession.current().currentEvent

    val current: PrireRoEvent? get() = currentEvent

    @JvmStatic
    fun holder(): AppState = this

    @JvmStatic
    fun getInstance(): AppState = this

    /** The account of the user of the event the app shows now (null without one). */
    fun accountId(): String? = currentEvent?.user?.id

    /** The documents this device keeps (shared.LocalDocuments), by their id. */
    fun cachedDocs(): Map<String, Any> = shared.LocalDocuments.getInstance().documents()

    @JvmStatic
    fun session(): EventSession = EventSession.current()

    @JvmStatic
    fun strings(): Translator = TranslationManager.instance
}
