package o

import com.prirero.android.domain.data.model.PrireRoEvent
import common.AppServices
import common.NavRegistry
import common.ServiceLocator
import kotlinx.coroutines.launch

// What the event bootstrap (o/SessionLoader) names and that the first commit has no body for, written from its use.

/** The app's state the bootstrap reads and sets: the user agent it sends, the event's navs. */
object AppEnvironmentState {
    fun userAgent(): String = common.DeviceInfo.getUserAgent()

    fun setNavs(navs: Map<String, Map<String, Any>>) = NavRegistry.setNavs(navs)
}

/** The event store, as the bootstrap saves a loaded event to it. */
class MCProviderResult {
    fun load(event: PrireRoEvent) {
        AppServices.applicationScope.launch { ServiceLocator.repository.saveEvent(event) }
    }
}

/** The loaded event's analytics: the endpoint its bootstrap names and this run's session id. */
class AnalyticsInitSuccess {
    @JvmField
    var endpoint: String? = null

    @JvmField
    var sessionId: String? = null
}

/** Error reporting, which the bootstrap turns on or off ("error_reporting"). */
class AnalyticsProvider {
    @Volatile
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

/** What runs once an event is loaded: its push token is registered. */
class StartupHelper private constructor() {
    fun onEventLoaded() = PushTokenManager.registerCurrentEvent()

    companion object {
        private val helper = lazy { StartupHelper() }

        @JvmStatic
        fun instance(): Lazy<StartupHelper> = helper
    }
}
