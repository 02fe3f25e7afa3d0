package o

import kotlinx.coroutines.CoroutineScope

/** What a [RemoteTracker] is built with when its caller hands in nothing. */
object AppDefaults {
    @JvmStatic
    fun eventConfig(): EventConfig = EventConfig()

    @JvmStatic
    fun eventSender(): EventSender = EventSender()

    @JvmField
    val scope: CoroutineScope = common.ServiceLocator.ioScope
}
