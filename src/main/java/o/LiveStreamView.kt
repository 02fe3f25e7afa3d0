package o

import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

/**
 * The live-stream screen as [LiveStreamObserver] drives it: the running poll (with whether its
 * results were just released), the live state, the question being answered now, and refreshes of
 * the questions and interactions (a signal's own payload, or a fetch after [delayMillis]).
 */
interface LiveStreamView {
    fun setPoll(poll: Poll?, resultsReleased: Boolean)

    fun setLive(isLive: Boolean)

    fun showQuestion(question: Question?)

    fun refreshQuestions(fromSignal: Boolean = false, delayMillis: Long = 0L, questions: List<Question>? = null)

    fun refreshInteractions(fromSignal: Boolean = false, delayMillis: Long = 0L, interaction: Interaction? = null)

    fun setDelay(delayMillis: Long)
}

/** What follows one live stream for a [LiveStreamView]: started with the view, stopped, told of a poll started. */
interface LiveStreamListener {
    fun start(view: LiveStreamView, streamId: String)

    fun stop()

    fun onPollStarted(streamId: String, pollExecution: com.prirero.android.ui.virtualsessions.model.PollExecution)
}
