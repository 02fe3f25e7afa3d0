/*
 * Adds JSON Accept and Content-Type headers to each OkHttp request that lacks them, sets a
 * User-Agent from DeviceInfoProvider, then passes the rebuilt request down the chain.
 */
package common

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class JsonHeadersInterceptor : Interceptor {
    private val content_type = "Content-Type"
    private val accept = "Accept"
    private val json = "application/json"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        // Both headers default to JSON unless the request already sets them
        if (original.header(accept) == null) requestBuilder.header(accept, json)
        if (original.header(content_type) == null) requestBuilder.header(content_type, json)

        // header() replaces any User-Agent already on the request, unlike the two guarded headers
        // above.
        requestBuilder.header(
            "User-Agent",
            DeviceInfoProvider.instance.getDeviceInfo().getUserAgent()
        )

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
