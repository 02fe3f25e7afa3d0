/*
 * Waits a random delay, fetches the initial state for the view model's liveStreamId on the
 * repository's dispatcher, and on success passes only its poll to setPoll.
 */
package o

import app.LiveStreamViewModel as VirtualSessionViewModel
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PollRefreshJob(private val maxDelay: Long, private val viewModel: VirtualSessionViewModel) {
    /**
     * The jitter is inclusive, so a maxDelay of 5000 waits 0 to 5000 ms; when the fetch fails,
     * setPoll is not called and the current poll stays.
     */
    suspend fun run() {
        // wait for a random delay of up to maxDelay ms
        delay((0L..maxDelay).random())
        val repository = viewModel.repository
        val sessionId = viewModel.liveStreamId
        // fetch the initial state
        val result = withContext(repository.dispatcher) { initialStateFetch(repository, sessionId) }
        if (result is NetworkResult.Success) {
            val poll = result.data.poll
            viewModel.setPoll(poll)
        }
    }
}
