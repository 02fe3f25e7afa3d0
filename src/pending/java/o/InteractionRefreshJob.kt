package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InteractionRefreshJob(
    private val maxDelay: Long,
    private val viewModel: VirtualSessionViewModel
) {
    suspend fun run() {
        // wait for a random delay of up to maxDelay ms
        delay((0L..maxDelay).random())
        val repository = viewModel.fetchHolder()
        val sessionId = viewModel.sessionIdOf()
        val result = withContext(repository.dispatcher, StartWatchingLambda(repository, sessionId))
        // A failed call is dropped with no retry, and the interaction store keeps its last value.
        if (result is NetworkResult.Success) {
            val data = result.data
            viewModel.interactionStoreOf().read(data)
        }
    }
}
