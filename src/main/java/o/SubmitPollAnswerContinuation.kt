/*
 * Submits a poll answer by posting an answerId field to a URL built from the event's node URL, its
 * eid, the stream id and the poll's queryId. The response maps into Success with the body or Error
 * with the error text and status code.
 */
package o

import app.VirtualSessionRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

// Submit a poll answer

suspend fun SubmitPollAnswerContinuation (
    repository: VirtualSessionRepository,
    streamId: String,
    queryId: String,
    answer: String
) : NetworkResult<Any> {
    return try {
        // The three %s slots are filled in order: eid, then streamId, then queryId.
        val path = "/api/v1/eid/%s/live-stream/%s/poll/%s"
            .format(
                repository.event.eid,
                streamId,
                queryId
            )
        val url: String = repository.event.nodeUrl + path
        val apiResponse = repository.api.postPollExecution(
            url,
            mutableMapOf(Pair("answerId", answer))
        )
        if (apiResponse.isSuccessful) {
            NetworkResult.Success(apiResponse.body()!!)
        } else {
            NetworkResult.Error(
                IOException(apiResponse.errorBody()?.string()),
                apiResponse.raw().code
            )
        }
    } catch (e: Exception) {
        // There is no cancellation clause here, so a CancellationException is caught as well and
        // returned as Error.
        NetworkResult.Error(e)
    }
}
