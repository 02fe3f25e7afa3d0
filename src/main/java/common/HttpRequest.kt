package common

import java.net.MalformedURLException
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * A request of a URL with its headers, sent on the app's one OkHttp client: a GET whose answer goes
 * to a callback, or a POST of a JSON body (the activation logins') whose answer comes back.
 */
class HttpRequest(private val url: String, private val headers: Map<String, String>) {
    /** Adds the query parameters (if any) and sends the request. */
    fun execute(queryParameters: Map<String, String>?, callback: Callback) {
        val builder = (url.toHttpUrlOrNull() ?: throw MalformedURLException(url)).newBuilder()
        queryParameters?.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        val request = Request.Builder().url(builder.build()).headers(headers.toHeaders()).build()
        ServiceLocator.httpClient().newCall(request).enqueue(callback)
    }

    /** Posts [body] as JSON, with the request's headers and [extraHeaders]; the answer comes back. */
    fun execute(body: Map<String, String>, extraHeaders: Map<String, String>): Response {
        val json = com.prirero.android.utils.ObjectMapperFactory.create().writeValueAsString(body)
        val request = Request.Builder().url(url).headers((headers + extraHeaders).toHeaders())
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return ServiceLocator.httpClient().newCall(request).execute()
    }
}
