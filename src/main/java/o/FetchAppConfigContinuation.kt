/*
 * Performs a GET for the given path through the repository's API with no query parameters and two
 * headers: the configured scheme and the default locale's language tag, such as "en-US". It wraps
 * the outcome in a NetworkResult, holding the body on success or the error body text and HTTP
 * status code otherwise.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

suspend fun FetchAppConfigContinuation (
    repository: LiveStreamRepository,
    path: String
) : NetworkResult<Any> {
    return try {
        val apiResponse = repository.api.getWithHeaders(
            path,
            emptyMap(),
            mapOf(
                Pair(
                    "scheme",
                    AppSettings.getInstance().scheme
                ),
                Pair(
                    "Accept-Language", Locale.getDefault().toLanguageTag()
                )
            )
        )
        if (apiResponse.isSuccessful) {
            NetworkResult.Success(apiResponse.body()!!)
        } else {
            NetworkResult.Error(
                IOException(apiResponse.errorBody()?.string()),
                apiResponse.raw().code
            )
        }
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so the generic catch below cannot turn it into an Error result.
        throw cancellation
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
