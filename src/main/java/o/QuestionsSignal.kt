/*
 * Forwards question lists from a stream's questions signal to the observer's view, and asks the
 * view to refresh with (true, 5000L) after the signal reconnects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionsSignal internal constructor(
    private val observer: LiveStreamObserver,
    name: String,
    path: String
) : SignalChannel.Signal(name, path) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        // Only a list under "questions" is converted to List<Question> and passed with fromSignal
        // true; a missing or non-list value is ignored.
        signal["questions"]?.let { questions ->
            if (questions is List<*>) {
                observer.view?.refreshQuestions(questions = observer.mapper.convertValue(questions, object : TypeReference<List<Question>>() {}), fromSignal = true)
            }
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        observer.view?.refreshQuestions(true, 5000L)
    }
}
