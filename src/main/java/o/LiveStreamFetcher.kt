/*
 * Asks the repository for the stream once; only an error result appends the polling-error message,
 * and any other result is ignored.
 */
package o

import com.prirero.android.models.result.NetworkResult

internal class LiveStreamFetcher(
    private val viewModel: LiveStreamViewModel,
    private val streamId: String,
) {
    suspend fun fetch() {
        when (val result = viewModel.repository.fetchStream(streamId)) {
            is NetworkResult.Error -> {
                val message = "live-stream.polling.error"
                viewModel.messages.value += MessageItem(message)
            }
            else -> {}
        }
    }
}
