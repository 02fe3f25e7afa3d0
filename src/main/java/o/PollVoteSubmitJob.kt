/*
 * Submits the chosen answer for the current poll. Vote state is marked first, then
 * SubmitPollAnswerContinuation runs on the repository's dispatcher. On success the result is
 * mapped through pollResultOf into pollSource; on error it is logged.
 */
package o

import app.LiveStreamViewModel as VirtualSessionViewModel
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.withContext

class PollVoteSubmitJob(
    private val viewModel: VirtualSessionViewModel,
    private val answerId: String
) {
    suspend fun run() {
        // Both calls run before the request is sent, whatever its outcome turns out to be.
        viewModel.voteState.begin()
        viewModel.markVoting()
        val repository = viewModel.repository
        val sessionId = viewModel.liveStreamId
        val pollId = viewModel.pollId
        val id = answerId
        val result = withContext(repository.dispatcher) { SubmitPollAnswerContinuation(repository, sessionId, pollId, id) }
        if (result is NetworkResult.Success) {
            val pollResult = VirtualSessionViewModel.pollResultOf(result.data)
            viewModel.pollSource.update(pollResult)
        }
        // Errors are only logged, and vote state is not reset here.
        if (result is NetworkResult.Error) {
            result.exception
            result.httpCode
            VirtualSessionViewModel.logError("poll voted posted error")
        }
    }
}
