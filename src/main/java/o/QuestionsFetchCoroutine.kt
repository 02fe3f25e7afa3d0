/*
 * Fetches the question list for a live stream from the event's node and returns it as
 * NetworkResult<List<Question>>, reporting thrown exceptions, non-2xx statuses and a null body as
 * Error.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

import app.VirtualSessionRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun QuestionsFetchCoroutine(liveStreamRepository: VirtualSessionRepository, streamId: String): NetworkResult<List<Question>> {
    // Reading the event fields and building the URL happen inside the try, so a failure there also
    // returns Error instead of throwing.
    val response = try {
        val skyNodeUrl = liveStreamRepository.event.nodeUrl
        val eid = liveStreamRepository.event.eid
        val endpoint = "/api/v1/eid/%s/live-stream/%s/questions"
        liveStreamRepository.api.getQuestions(skyNodeUrl + String.format(endpoint, eid, streamId))
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
