package common

import java.net.MalformedURLException
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/** A GET of a URL with its headers, sent on the app's one OkHttp client; the answer goes to a callback. */
class HttpRequest(private val url: String, private val headers: Map<String, String>) {
    /** Adds the query parameters (if any) and sends the request. */
    fun execute(queryParameters: Map<String, String>?, callback: Callback) {
        val builder = (url.toHttpUrlOrNull() ?: throw MalformedURLException(url)).newBuilder()
        queryParameters?.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        val request = Request.Builder().url(builder.build()).headers(headers.toHeaders()).build()
        ServiceLocator.httpClient().newCall(request).enqueue(callback)
    }
}
