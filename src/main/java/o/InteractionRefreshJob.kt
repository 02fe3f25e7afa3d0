/*
 * Waits a random delay, runs StartWatchingLambda for the view model's liveStreamId on the
 * repository's dispatcher, and stores successful data in interactionSource.
 */
package o

import app.LiveStreamViewModel as VirtualSessionViewModel
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InteractionRefreshJob(
    private val maxDelay: Long,
    private val viewModel: VirtualSessionViewModel
) {
    /**
     * The jitter range is inclusive, so a maxDelay of 5000 waits 0 to 5000 ms.
     */
    suspend fun run() {
        // wait for a random delay of up to maxDelay ms
        delay((0L..maxDelay).random())
        val repository = viewModel.repository
        val sessionId = viewModel.liveStreamId
        val result = withContext(repository.dispatcher) { StartWatchingLambda(repository, sessionId).run() }
        // Results other than success change nothing.
        if (result is NetworkResult.Success) {
            val data = result.data
            viewModel.interactionSource.update(data)
        }
    }
}
