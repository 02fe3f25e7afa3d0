/*
 * Waits a random delay, then fetches the session's questions with QuestionsFetchCoroutine on the
 * repository's dispatcher. On success it publishes the first highlighted question and then the
 * whole list.
 */
package o

import app.LiveStreamViewModel as VirtualSessionViewModel
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Question
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class QuestionsRefreshJob(private val maxDelay: Long, private val viewModel: VirtualSessionViewModel) {
    suspend fun run() {
        // wait for a random delay of up to maxDelay ms
        delay((0L..maxDelay).random())
        val repository = viewModel.repository
        val sessionId = viewModel.liveStreamId
        // fetch the questions
        val result = withContext(repository.dispatcher) { QuestionsFetchCoroutine(repository, sessionId) }
        if (result is NetworkResult.Success) {
            val questions = result.data
            // Unlike the socket path, this sets the highlighted question for every session type,
            // and it passes null when none is highlighted.
            val online = questions.find { Question.Status.highlighted == it.status }
            viewModel.questionSource.update(online)
            viewModel.questionsSource.update(questions)
        }
    }
}
