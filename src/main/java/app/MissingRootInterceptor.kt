package app

import okhttp3.Interceptor
import okhttp3.Response

/** Logs a request whose path is not found on its server (404). */
class MissingRootInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 404) ErrorLogger.warn("Not found: " + response.request.url)
        return response
    }
}
