package shared

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveDataScope
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.MainApplication
import common.ServiceLocator
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import o.ApiConfig
import o.DeepLinkConfig
import o.LocaleHelper

// What the activation data model (com.prirero.android.activation.data.ActivationDataModel) is built on.

/** The activation screens' requests to the stand-in backend, as o.ActivationRepository makes them. */
typealias ActivationRepository = o.ActivationRepository

/**
 * The client of the activation logins (public and third-party login): posts a login's form as JSON
 * with the app's headers to the login's endpoint and reads the answer.
 */
open class ActivationDataSource : o.BaseRepository() {
    open val dispatcher: CoroutineDispatcher get() = ioDispatcher

    /** An endpoint as given when it is absolute, else under the API's base URL. */
    fun normalizeUrl(url: String): String {
        val absolute = if (url.startsWith("http://") || url.startsWith("https://")) url else ApiConfig.getBaseUrl() + url
        return URI(absolute).normalize().toString()
    }

    fun post(url: String, headers: Map<String, String>, body: Map<String, String>): Response {
        val json = ObjectMapperFactory.create().writeValueAsString(body)
        val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType()))
        headers.forEach { (name, value) -> request.header(name, value) }
        return ServiceLocator.httpClient().newCall(request.build()).execute()
    }

    fun <T> parse(body: ResponseBody, type: Class<T>): T = ObjectMapperFactory.create().readValue(body.byteStream(), type)
}

/** The data model's own preferences and repository. */
object ActivationDefaults {
    fun sharedPreferences(name: String): SharedPreferences =
        MainApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun repository(): ActivationRepository = ServiceLocator.activationRepository()
}

/**
 * The app's activation document: its pages, footers and public-app settings. The app ships it as
 * res/raw/activation_info.json; the first commit names no URL for it, so online reads it as offline.
 */
object ActivationInfoFactory {
    fun online(): ActivationInfo = offline()

    fun offline(): ActivationInfo = MainApplication.context.resources.openRawResource(R.raw.activation_info).use {
        ObjectMapperFactory.getObjectMapper().readValue(it, ActivationInfo::class.java)
    }
}

/** A public login's answer. */
class PublicLoginMapper(private val source: ActivationDataSource) : (ResponseBody) -> DsPublicLoginExtraResponse {
    override fun invoke(body: ResponseBody): DsPublicLoginExtraResponse = source.parse(body, DsPublicLoginExtraResponse::class.java)
}

/** A third-party login's answer: its account and invitations. */
class TplInvitationParser(private val source: ActivationDataSource) : (ResponseBody) -> TplInvitationResponse {
    override fun invoke(body: ResponseBody): TplInvitationResponse = source.parse(body, TplInvitationResponse::class.java)
}

/**
 * A login's request as a live data's block: emits Loading, posts [requestBody] to [url] (relative
 * to the API's base URL) with the app's headers, the brand and [extraHeaders], then emits one
 * Success with the parsed answer or one Error with the HTTP code when an answer came back.
 */
class LoginRequestCoroutine<Response>(
    private val source: ActivationDataSource,
    private val url: String,
    private val brandingId: String,
    private val requestBody: Map<String, String>,
    private val responseParser: (ResponseBody) -> Response,
    private val extraHeaders: Map<String, String>?
) : suspend (LiveDataScope<NetworkResult<Response>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<NetworkResult<Response>>) {
        val headers = mutableMapOf(
            "Accept" to "application/json",
            "branding" to brandingId,
            "scheme" to DeepLinkConfig.config.getScheme(),
            "language" to LocaleHelper.getLanguage(),
            "deviceId" to o.DeviceInfo.deviceId()
        )
        extraHeaders?.let { headers.putAll(it) }
        scope.emit(NetworkResult.Loading)
        val result = withContext(source.dispatcher) {
            var code: Int? = null
            try {
                val response = source.post(source.normalizeUrl(url), headers, requestBody)
                code = response.code
                NetworkResult.Success(source.handleResponse(response, responseParser))
            } catch (e: Exception) {
                NetworkResult.Error(e, code)
            }
        }
        scope.emit(result)
    }
}
