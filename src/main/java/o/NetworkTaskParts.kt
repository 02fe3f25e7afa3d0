package o

import com.prirero.android.models.result.NetworkResult
import common.ServiceLocator
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** A request task of the backend (`TrTreeBrandingTask`): it fetches its result, failures included. */
abstract class BaseNetworkTask : ApiScope() {
    abstract suspend fun fetchResult(): NetworkResult<*>
}

/** The backend's URLs that are built from a name ([ApiConfig] gives the base). */
object ServerUrls {
    /** The branding document of the app brand [branding]. */
    @JvmStatic
    fun brandingUrl(branding: String): String = ApiConfig.baseUrl() + "/branding/" + android.net.Uri.encode(branding)
}

/**
 * A request of [url] with [headers] on the app's one HTTP client, answered on the calling thread: a
 * GET, or a POST of a JSON body with more headers (the activation logins').
 */
class HttpRequest(private val url: String, private val headers: Map<String, String> = emptyMap()) {
    fun execute(): Response =
        ServiceLocator.httpClient().newCall(Request.Builder().url(url).headers(headers.toHeaders()).get().build()).execute()

    fun execute(body: Map<String, String>, extraHeaders: Map<String, String>): Response {
        val json = com.prirero.android.utils.ObjectMapperFactory.create().writeValueAsString(body)
        val request = Request.Builder().url(url).headers((headers + extraHeaders).toHeaders())
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return ServiceLocator.httpClient().newCall(request).execute()
    }
}
