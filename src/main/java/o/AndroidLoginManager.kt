package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.ObjectMapperFactory
import common.MainApplication
import common.ServiceLocator
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The activation of an event by its code (with the person's field for a "standard plus" code): posts
 * the code as JSON to the activation service (ApiConfig.getActivationUrl) and hands on the activated
 * event, which is kept in the event store. A failure goes to onLoginError with the answer's body as
 * the error's message (the service's error info) and its HTTP code, or without a code when no answer came.
 */
class AndroidLoginManager {

    fun send(
        code: String,
        paxFieldLabel: String?,
        paxFieldValue: String?,
        onLoginError: (Throwable, Int?) -> Unit,
        onLoginSuccess: (PrireRoEvent) -> Unit
    ) {
        ServiceLocator.ioScope.launch {
            val event = try {
                activate(code, paxFieldLabel, paxFieldValue)
            } catch (e: HttpError) {
                onLoginError(e, e.httpCode)
                return@launch
            } catch (e: Exception) {
                onLoginError(e, null)
                return@launch
            }
            ServiceLocator.repository().saveEvent(event)
            onLoginSuccess(event)
        }
    }

    private fun activate(code: String, paxFieldLabel: String?, paxFieldValue: String?): PrireRoEvent {
        val params = mutableMapOf<String, Any>(
            "code" to code,
            "language" to LocaleHelper.getLanguage(),
            "branding" to MainApplication.instance.brandingName,
            "scheme" to DeepLinkConfig.config.getScheme()
        )
        if (paxFieldLabel != null && paxFieldValue != null) {
            params["paxField"] = paxFieldLabel
            params["paxValue"] = paxFieldValue
        }
        val mapper = ObjectMapperFactory.getObjectMapper()
        val request = Request.Builder().url(ApiConfig.getActivationUrl())
            .post(mapper.writeValueAsString(params).toRequestBody("application/json".toMediaType()))
            .build()
        ServiceLocator.httpClient().newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw HttpError(body, response.code)
            return mapper.readValue(body, PrireRoEvent::class.java)
        }
    }

    private class HttpError(body: String, val httpCode: Int) : IOException(body)
}
