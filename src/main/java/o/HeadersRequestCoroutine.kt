/*
 * Sends a GET with extra headers through the repository's API and converts the HTTP response into
 * a NetworkResult Success or Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun getWithHeaders(liveStreamRepository: LiveStreamRepository, url: String, headers: Map<String, String>): NetworkResult<*> {
    val response = try {
        liveStreamRepository.api.getWithHeaders(url, headers)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
