package o

import common.ServiceLocator
import kotlinx.coroutines.CoroutineScope

/** The application's scope under the name the image flipper row uses: [ServiceLocator.applicationScope]. */
object AppScope {
    val scope: CoroutineScope get() = ServiceLocator.applicationScope
}

/** The app's in-process broadcasts, under the name the image flipper row uses. */
typealias BroadcastDispatcher = BroadcastManager
