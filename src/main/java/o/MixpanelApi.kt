package o

import android.content.Context
import android.os.Message
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * The Mixpanel client of one project token, on the Mixpanel SDK. The setting
 * `prirero.mixpanel.url` (a system property) points it at another server than Mixpanel's.
 */
class MixpanelApi private constructor(private val sdk: MixpanelAPI) {
    val messages = Messages()

    fun track(eventName: String, properties: JSONObject) = sdk.track(eventName, properties)

    /** The client's message queue; its worker runs a message at once. */
    inner class Messages {
        val worker = Worker()
    }

    inner class Worker {
        /** A flush message sends the events queued so far. */
        fun runMessage(message: Message) {
            if (message.what == FLUSH_QUEUE) sdk.flush()
        }
    }

    companion object {
        private const val FLUSH_QUEUE = 2

        @JvmStatic
        fun getInstance(context: Context, token: String): MixpanelApi {
            val sdk = MixpanelAPI.getInstance(context, token, false)
            System.getProperty("prirero.mixpanel.url")?.let { sdk.setServerURL(it) }
            return MixpanelApi(sdk)
        }
    }
}
