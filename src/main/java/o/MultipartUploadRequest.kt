/*
 * Uploads one multipart part plus a list of further parts to a URL through the repository's
 * service, returning the map reply or the failure as a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody

class MultipartUploadRequest(
    private val repo: EventRepository,
    private val url: String,
    private val part: MultipartBody.Part,
    private val listPart: List<MultipartBody.Part>
) {
    suspend fun fetch(): NetworkResult<Map<String, Any>> = try {
        val response = repo.service.uploadMultipart(url, part, listPart)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // A failed upload keeps the server's error body as the IOException message, along with
            // the status code.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Exception) {
        NetworkResult.Error(throwable)
    }
}
