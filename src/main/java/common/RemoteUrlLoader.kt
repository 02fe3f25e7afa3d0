package common

import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** Posts values as JSON to a URL with the given headers, through the app's HTTP client. */
class RemoteUrlLoader(val baseUrl: String, private val headerValues: Map<String, String>) {
    /** The headers every request of this loader sends. */
    val headers: Headers get() = headerValues.toHeaders()

    fun load(params: Map<String, String>): Response = execute(buildRequest(params))

    /** A POST of [body] as JSON to the loader's URL, with its headers. */
    fun buildRequest(body: Map<String, Any?>): Request {
        val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(body)
            .toRequestBody("application/json".toMediaType())
        return Request.Builder().url(baseUrl).post(json).headers(headers).build()
    }

    companion object {
        /** Runs [request] on the app's one HTTP client. */
        @JvmStatic
        fun execute(request: Request): Response = ServiceLocator.httpClient().newCall(request).execute()
    }
}
