package o

import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.DeviceIdentity
import common.MainApplication
import common.ServiceLocator
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The invitations of a third-party login account (the event list's request): the endpoint the
 * login used ([endpoint], kept as the account's token) read again with the login's values and the
 * common parameters (branding, scheme, language, device id), as FetchWithCommonParamsContinuation
 * builds them, through the app's request client.
 */
class FetchWithCommonParamsContinuation(
    private val store: EventDataStore,
    private val endpoint: String,
    private val values: Map<String, String>?
) {
    suspend operator fun invoke(): NetworkResult<InvitationResponse> = try {
        val query = (values ?: emptyMap()) + mapOf(
            "branding" to MainApplication.instance.brandingName,
            "scheme" to DeepLinkConfig.config.getScheme(),
            "language" to LocaleHelper.languageTag(),
            "deviceId" to DeviceIdentity.id()
        )
        val response = ServiceLocator.repository.service.getWithParams(endpoint, query)
        if (response.isSuccessful) {
            NetworkResult.Success(ObjectMapperFactory.getObjectMapper().convertValue(response.body()!!, InvitationResponse::class.java))
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
