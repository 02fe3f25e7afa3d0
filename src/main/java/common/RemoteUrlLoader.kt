package common

import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** Posts values as JSON to a URL with the given headers, through the app's HTTP client. */
class RemoteUrlLoader(private val url: String, private val headers: Map<String, String>) {
    fun load(params: Map<String, String>): Response {
        val body = ObjectMapperFactory.getObjectMapper().writeValueAsString(params)
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(url).post(body)
        headers.forEach { (name, value) -> request.addHeader(name, value) }
        return ServiceLocator.httpClient().newCall(request.build()).execute()
    }
}
