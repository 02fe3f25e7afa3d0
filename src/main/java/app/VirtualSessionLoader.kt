package app

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Loads the live stream's document (its provider, state and analytics parameters) after a random
 * wait of up to maxDelay ms and hands it to the view model's session.
 */
class VirtualSessionLoader(private val maxDelay: Long, private val viewModel: LiveStreamViewModel) {
    suspend fun run() {
        delay((0L..maxDelay).random())
        val repository = viewModel.repository
        val result = withContext(repository.dispatcher) {
            try {
                val url = repository.event.nodeUrl +
                    "/api/v1/eid/${repository.event.eid}/live-stream/${viewModel.liveStreamId}"
                val response = repository.api.getVirtualSession(url)
                if (response.isSuccessful) NetworkResult.Success(response.body()!!)
                else NetworkResult.Error(java.io.IOException(response.errorBody()?.string()), response.raw().code)
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
        // A failed fetch keeps the session shown.
        if (result is NetworkResult.Success) {
            viewModel.sessionSource.update(result.data)
        }
    }
}
