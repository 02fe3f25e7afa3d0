package o

import android.content.Intent
import app.AppServices
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.services.gcm.content.NotificationContent
import common.MainApplication
import common.ServiceLocator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * A push message with typed content that handles itself on the app's scope, with what it reaches
 * there: the event store, the local broadcasts, the app's HTTP client.
 */
abstract class PushHandler<D : NotificationContent.NotificationData>(content: NotificationContent<D>) :
    NotificationHolder<D>(content) {

    val content: NotificationContent<D> get() = notificationContent

    val eventManager: EventManager get() = provideEventManager()

    fun scope(): CoroutineScope = AppServices.applicationScope

    /** A failure while handling is logged; the push is dropped. */
    fun exceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, t -> AppLog.error(t) }

    fun provideEventAccessChecker(): EventAccessChecker = EventAccessChecker

    fun provideLocalBroadcaster(): LocalBroadcaster = LocalBroadcaster

    fun provideEventManager(): EventManager = EventManager

    fun provideOkHttpClient(): OkHttpClient = ServiceLocator.httpClient()

    /** A push may act in the app only for the event that is open. */
    object EventAccessChecker {
        fun canHandle(eventId: String?, personId: String?): Boolean =
            EventSession.getInstance().currentEvent?.let { it.eid == eventId && it.pid == personId } == true
    }

    object LocalBroadcaster {
        fun broadcast(intent: Intent) = BroadcastManager.getInstance(MainApplication.context).sendBroadcast(intent)
    }

    /** The events on this device (the app's event store) and the open one. */
    object EventManager {
        val database get() = AppServices.apiRepository.database

        val currentEvent: PrireRoEvent get() = EventSession.getInstance().currentEvent!!

        suspend fun findEvent(eid: String, pid: String): PrireRoEvent? = AppServices.apiRepository.findEvent(eid, pid)

        /** A script's params as the request sends them. */
        fun resolveParams(params: Map<String, Any?>): Map<String, Any?> = params
    }
}
