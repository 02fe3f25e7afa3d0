package app

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay

/**
 * Loads the live stream's document (its provider, state and analytics parameters) after a random
 * wait of up to maxDelay ms and hands it to the view model's session.
 */
class VirtualSessionLoader(private val maxDelay: Long, private val viewModel: LiveStreamViewModel) {
    suspend fun run() {
        delay((0L..maxDelay).random())
        val result = viewModel.repository.fetchSessionFromBackend(viewModel.liveStreamId)
        // A failed fetch keeps the session shown.
        if (result is NetworkResult.Success) {
            viewModel.sessionSource.update(result.data)
        }
    }
}
