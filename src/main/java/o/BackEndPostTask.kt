package o

import com.prirero.android.tasks.BackEndTask
import okhttp3.Response
import java.net.URI
import java.util.HashMap

/**
 * Shares one header map with every other instance, so a request sends whatever header values the
 * latest constructed task wrote.
 */
abstract class BackEndPostTask(endpoint: String, post: Map<String, String>) : BackEndTask<Any?, Any?, Any>() {
    companion object {
        // Shared by all tasks; the values are refreshed whenever a new task is created
        private var headers: MutableMap<String, String> = HashMap()
    }

    private val postParams: Map<String, String>
    private var url: String

    /**
     * Posts postParams plus the device's local IP under "localip" and returns the raw Response.
     */
    public override fun doInBackground(vararg params: Any?): Any {
        val request = JsonRequest(url, headers)
        val extraParams: MutableMap<String, String> = HashMap()
        extraParams.put("localip", NetworkUtils.getLocalIpAddress())
        val response: Response = request.post(postParams, extraParams)
        return response
    }

    init {
        this.url = endpoint
        this.postParams = post
        headers.put("Accept", "application/json")
        headers.put("Content-Type", "application/json")
        headers.put("branding", AppEnvironment.current().getBranding())
        headers.put("scheme", AppEnvironment.current().getScheme())
        headers.put("language", LocaleUtils.getLanguage())
        headers.put("deviceId", AppEnvironment.current().getDeviceId())
        var requestUrl = url
        // Check if the URL is already complete (starts with http:// or https://)
        if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
            // If not complete, prepend the base URL
            requestUrl = ApiConfig.getBaseUrl() + requestUrl
        }
        // Normalize the URL, resolving . and .. segments
        val uri = URI(requestUrl)
        this.url = uri.normalize().toString()
    }
}
