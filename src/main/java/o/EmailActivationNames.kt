package o

import common.ServiceLocator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** The device's language, as the e-mail activation sends it. */
object LanguageProvider {
    @JvmStatic
    fun getLanguage(): String = LocaleHelper.getLanguage()
}

/** A POST of a JSON body to a URL, on the app's one OkHttp client; the answer comes back. */
class JsonPostRequest(private val url: String) {
    fun execute(body: ByteArray): Response {
        val request = Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build()
        return ServiceLocator.httpClient().newCall(request).execute()
    }
}
