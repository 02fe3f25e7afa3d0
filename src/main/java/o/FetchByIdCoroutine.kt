/*
 * Fetches a URL through the repository's API and wraps the outcome in a NetworkResult, so failures
 * come back as Error instead of being thrown.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun fetchById(liveStreamRepository: LiveStreamRepository, url: String): NetworkResult<*> {
    val response = try {
        liveStreamRepository.api.getById(url)
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
            // A null body makes !! throw here, and the outer catch turns that into Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
