/*
 * Turns question signals into view-model state. The signal's questions entry is converted with
 * Jackson into Question objects and published to questionsSource. For streamless or third-party
 * sessions, the highlighted question also goes to questionSource. On reconnect, a jittered
 * QuestionsRefreshJob is launched in viewModelScope to resync.
 */
package o

import app.AppWebSocket
import app.LiveStreamViewModel as VirtualSessionViewModel
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class QuestionSignalListener(
    private val viewModel: VirtualSessionViewModel,
    channel: String,
    event: String
) : AppWebSocket.SignalListener(channel, event) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        val logarithm = viewModel
        try {
            val raw = signal["questions"]
            val listQ = raw as? List<*>
            // A missing or non-list questions entry returns without any update.
            if (listQ == null) return
            val mapper = ObjectMapperFactory.objectMapper()
            val questionList: List<Question> = mapper.convertValue(listQ, object : TypeReference<List<Question>>() {})
            // Both checks are null-safe, so when the session has no value only the full list is
            // published.
            if (VirtualSession.Provider.STREAMLESS == logarithm.session.value?.provider || logarithm.session.value?.is3rdParty() == true) {
                // find takes the first highlighted question, or null if none is highlighted.
                val highlightedQuestion = questionList.find { Question.Status.highlighted == it.status }
                logarithm.questionSource.update(highlightedQuestion)
            }
            logarithm.questionsSource.update(questionList)
        } catch (e: Exception) {
            VirtualSessionViewModel.logError(e)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        viewModel.viewModelScope.launch {
            QuestionsRefreshJob(5000L, viewModel).run()
        }
    }
}
