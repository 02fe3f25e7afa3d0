package o

import com.prirero.android.activation.account.AccountService
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Reactions
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The app's requests as their callers make them: an account's sign-up, and a block over the live-stream requests (the
 * clap view's), run on the repository's dispatcher.
 */
class AppApi(private val source: EventRemoteDataSource, private val account: AccountService) {
    val liveStream = LiveStreamRequests(source)

    fun signUp(email: String, password: String, brand: String, scheme: String) = account.signUp(email, password, brand, scheme)

    suspend fun <T> send(block: suspend AppApi.() -> T): T = withContext(source.dispatcher) { block() }
}

/** A live stream's reactions at the current event's node. */
class LiveStreamRequests(private val source: EventRemoteDataSource) {

    suspend fun publishClaps(id: String, count: Int): NetworkResult<Any?> = PostReactionLambda(source, count, id)()

    /** The claps counted so far. */
    suspend fun interactions(id: String): NetworkResult<Reactions> = try {
        val url = source.event.nodeUrl + String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", source.event.eid, id)
        val response = source.api.getWithParams(url, emptyMap())
        if (response.isSuccessful) {
            NetworkResult.Success(ObjectMapperFactory.mapper().convertValue(response.body(), Reactions::class.java))
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
