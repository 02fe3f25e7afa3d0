/*
 * Runs the api's executeMap call with ready-made query and body maps and wraps the reply in a
 * NetworkResult, so callers get no exception from it.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class ExecuteMapRequestLambda(
        private val source: EventRemoteDataSource,
        private val url: String,
        private val query: Map<String, Any>,
        private val body: Map<String, Any>
) {
    suspend operator fun invoke(): NetworkResult<Any?> {
        return try {
            val response = source.api.executeMap(url, query, body)
            if (response.isSuccessful) {
                // An empty body on a successful reply makes !! throw, and the catch below reports
                // that as an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
