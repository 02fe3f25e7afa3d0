package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** What a [RemoteTracker] is built with when its caller hands in nothing. */
object AppDefaults {
    @JvmStatic
    fun eventConfig(): EventConfig = EventConfig()

    @JvmStatic
    fun eventSender(): EventSender = EventSender()

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
