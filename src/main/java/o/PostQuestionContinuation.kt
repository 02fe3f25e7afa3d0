/*
 * Builds an absolute URL from the event's node URL and a path holding the event's eid and the
 * stream id. It then posts the question text and the anonymous flag, and maps the response into
 * Success with the body or Error with the error text and status code.
 */
package o

import app.VirtualSessionRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

// Posts a question for the given live stream.

suspend fun PostQuestionContinuation (
    repository: VirtualSessionRepository,
    streamId: String,
    question: String,
    isAnonymous: Boolean
) : NetworkResult<Any> {
    return try {
        // Example: eid "e1" and stream "s9" give "/api/v1/eid/e1/live-stream/s9/questions".
        val path = "/api/v1/eid/%s/live-stream/%s/questions"
            .format(
                repository.event.eid,
                streamId
            )
        // The path is appended directly, so a trailing slash on nodeUrl would produce a doubled
        // slash.
        val url: String = repository.event.nodeUrl + path
        val apiResponse = repository.api.postPayload(
            url,
            mutableMapOf(
                Pair("question", question),
                Pair("anonymous", isAnonymous)
            )
        )
        if (apiResponse.isSuccessful) {
            NetworkResult.Success(apiResponse.body()!!)
        } else {
            NetworkResult.Error(
                IOException(apiResponse.errorBody()?.string()),
                apiResponse.raw().code
            )
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
