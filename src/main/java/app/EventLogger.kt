package app

import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

/** Logs the calls of the app's OkHttp client that fail. */
class EventLogger : EventListener() {
    override fun callFailed(call: Call, ioe: IOException) {
        ErrorLogger.warn("Call failed: " + call.request().url, ioe)
    }

    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = EventLogger()
    }
}
