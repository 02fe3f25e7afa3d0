package o

import common.ApiClient
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * A request to [url] with [headers]; its body is of the type the headers' Content-Type names,
 * or JSON. [post] sends it over the app's HTTP client.
 */
class UrlRequest(@JvmField val url: String, headers: Map<String, String>) {
    @JvmField
    val headers: Headers = headers.toHeaders()

    @JvmField
    val mediaType: MediaType = this.headers["Content-Type"]?.toMediaTypeOrNull() ?: "application/json".toMediaType()

    fun post(body: ByteArray): Response =
        ApiClient.sharedClient.newCall(Request.Builder().url(url).headers(headers).post(body.toRequestBody(mediaType)).build()).execute()
}
