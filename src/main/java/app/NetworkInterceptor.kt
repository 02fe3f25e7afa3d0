package app

import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request as it goes out on the network and the status it gets back. */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        ErrorLogger.debug(request.method + " " + request.url + " -> " + response.code)
        return response
    }
}
