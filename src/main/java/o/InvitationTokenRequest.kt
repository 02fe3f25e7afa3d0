package o

import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class InvitationTokenRequest(
    private val invitationToken: String,
    private val repo: EventRepository
) : suspend (kotlinx.coroutines.CoroutineScope) -> NetworkResult<com.prirero.android.models.InvitationResponse> {
    /** The request of the event list, for the invitations of an account's token. */
    constructor(invitationToken: String, store: EventDataStore) : this(invitationToken, common.ServiceLocator.repository)

    /** The invitations of the token, as a block run in a coroutine (withContext). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    /** The invitations of the token, read as an invitation response. */
    suspend operator fun invoke(): NetworkResult<com.prirero.android.models.InvitationResponse> = when (val result = fetch()) {
        is NetworkResult.Success -> NetworkResult.Success(com.prirero.android.utils.ObjectMapperFactory.getObjectMapper()
            .convertValue(result.data, com.prirero.android.models.InvitationResponse::class.java))
        is NetworkResult.Error -> NetworkResult.Error(result.exception, result.httpCode)
        NetworkResult.Loading -> NetworkResult.Loading
    }

    suspend fun fetch(): NetworkResult<Map<String, Any>> = try {
        // The request path is obtained reflectively at runtime
        val path: String = try {
            (ClassResolver.resolve(
                TextUtils.indexOf("", '0') + 33,
                View.MeasureSpec.getSize(0).toChar(),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
            ) as Class<*>).getMethod("RemoteActionCompatParcelizer").invoke(null) as String
        } catch (throwable: Throwable) {
            // Reflection wraps failures of the invoked method, so the cause is rethrown to report
            // the real exception. A cause that is an Error rather than an Exception escapes fetch,
            // because the outer catch handles only Exception.
            throw throwable.cause ?: throwable
        }
        val body: Map<String, Any> = mapOf("invitationToken" to invitationToken)
        val response = repo.service.postInvitationToken(path, body)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (throwable: Exception) {
        NetworkResult.Error(throwable)
    }
}
