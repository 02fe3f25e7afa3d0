package o

import com.prirero.android.models.result.NetworkResult
import common.ServiceLocator
import okhttp3.Request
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

/** A GET of [url] on the app's one HTTP client, answered on the calling thread. */
class HttpRequest(private val url: String) {
    fun execute(): Response = ServiceLocator.httpClient().newCall(Request.Builder().url(url).get().build()).execute()
}
