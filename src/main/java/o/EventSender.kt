/*
 * Serializes a map with ApiClient's mapper and posts it as JSON through the shared client.
 */
package o

import common.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts a tracked event's fields as JSON to the tracker's URL. */
open class EventSender {
    open fun send(url: String, data: Map<String, Any>) {
        val body = ApiClient.mapper().writeValueAsBytes(data).toRequestBody("application/json".toMediaType())
        // execute blocks the calling thread, and use closes the response. A non-success status is
        // only logged, not thrown.
        ApiClient.sharedClient.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            if (!response.isSuccessful) {
                AppLog.error("RemoteTracker: tracking request to $url failed with ${response.code}")
            }
        }
    }
}
