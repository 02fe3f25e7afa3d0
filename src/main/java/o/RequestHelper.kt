/*
 * Repository helper whose companion gives request code its IO dispatcher, body parsers and URL
 * normalization. Each parser reads the body's byte stream with a newly created object mapper. The
 * nested SyncCallback blocks the analytics logging call until a matching "_ae" event arrives or
 * the timeout passes.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.ResponseBody
import kotlinx.coroutines.CoroutineDispatcher
import java.io.IOException
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class RequestHelper : BaseRepository() {

    companion object {
        /**
         * Static accessor, so code such as LoginRequestCoroutine can pick the dispatcher for
         * withContext.
         */
        @JvmStatic
        fun ioDispatcherOf(requestHelper: RequestHelper): CoroutineDispatcher =
            requestHelper.ioDispatcher

        /**
         * The annotation makes the IOException from a malformed or unreadable body visible to Java
         * callers as a checked exception.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseDsPublicLoginExtraResponse(body: ResponseBody): DsPublicLoginExtraResponse =
            ObjectMapperFactory.create().readValue(
                body.byteStream(),
                DsPublicLoginExtraResponse::class.java
            )

        @JvmStatic
        fun parseTplInvitationResponse(body: ResponseBody): TplInvitationResponse =
            ObjectMapperFactory.create().readValue(
                body.byteStream(),
                TplInvitationResponse::class.java
            )

        @JvmStatic
        fun normalizeUrl(url: String): String {
            val prefixed = when {
                url.startsWith("http://") -> url
                url.startsWith("https://") -> url
                else -> ApiConfig.getBaseUrl() + url
            }

            return URI(prefixed).normalize().toString()
        }
    }

    // Forwards an event and waits until the "_ae" event is received back or the timeout expires.
    class SyncCallback(
        private val backend: Contract.Analytics.Backend,
        private val timeUnit: TimeUnit
    ) : EventLogger, EventReceiver {

        /**
         * Measured in timeUnit, so with milliseconds the wait is half a second.
         */
        private val timeout = 500
        private var latch: CountDownLatch? = null
        private val synchronizationObject = Any()

        override fun logEvent(str: String, bundle: Bundle?) {
            // The lock serializes logEvent calls, so at most one latch is in use at a time.
            synchronized(synchronizationObject) {
                DebugLog.log()
                // The latch is created before the event is sent, so an "_ae" that arrives during
                // the connector call still counts it down.
                latch = CountDownLatch(1)
                backend.connector.logEvent("clx", str, bundle)
                DebugLog.log()
                try {
                    // The wait ends on the event, on timeout or on interruption, and each outcome
                    // only leads to a debug log.
                    if (latch!!.await(timeout.toLong(), timeUnit))
                        DebugLog.log()
                    else
                        DebugLog.log()
                } catch (ex: InterruptedException) {
                    DebugLog.log()
                }
                // Clearing the latch makes onEvent ignore events that arrive after the wait.
                latch = null
            }
        }

        override fun onEvent(str: String, bundle: Bundle?) {
            // The local copy keeps the null check and countDown on the same instance even if
            // logEvent clears the field at the same time.
            val latch = latch ?: return
            if ("_ae" == str)
                latch.countDown()
        }
    }
}
