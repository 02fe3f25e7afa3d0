package app

import com.prirero.android.appscripts.AppScriptsExecutor
import common.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import o.EventSession
import o.LiveStreamModule
import o.TranslationManager

/**
 * What a live stream's view model starts with when its caller hands in nothing: the live-stream
 * requests of the current event, the app's one signal socket, the app-script engine, a scope and
 * the translated texts.
 */
object Defaults {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val socket by lazy { AppWebSocket() }

    fun repository(): VirtualSessionRepository =
        VirtualSessionRepository(LiveStreamModule.getService()).apply {
            EventSession.getInstance().currentEvent?.let { event = it }
        }

    fun signalClient(): SignalClient = socket

    fun executor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()

    fun strings(): Strings = Strings

    object Strings {
        fun get(key: String): String = TranslationManager.instance.translate(key)
    }
}
