/*
 * Registers stream-scoped signals on a SignalChannel and routes their payloads, along with player
 * metadata, to the attached LiveStreamView. start builds four signals whose names and paths come
 * from the stream id. onPollStarted adds a results signal for each execution and, once per
 * session, a poll-closed signal. stop removes all of them and resets the state. currentPoll and
 * lastPoll are shared with onMetaData, which compares them to decide whether to show, update or
 * clear a poll. start must run before stop, because stop reads the lateinit signal fields.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicReference

class LiveStreamObserver private constructor(
    private val channel: SignalChannel,
    internal val mapper: ObjectMapper
) : LiveStreamListener, SignalListener {

    constructor() : this(SignalChannelFactory.create(), ObjectMapperFactory.create())

    private lateinit var liveStatusSignal: SignalChannel.Signal
    private lateinit var questionsSignal: SignalChannel.Signal
    private lateinit var interactionsSignal: SignalChannel.Signal
    private lateinit var pollSignal: SignalChannel.Signal
    /**
     * These stay null until onPollStarted creates them, and stop sets them back to null.
     */
    private var pollResultsSignal: SignalChannel.Signal? = null
    private var pollClosedSignal: SignalChannel.Signal? = null
    /**
     * Assigned by start and nulled by stop; the signal classes read it, so events after stop do
     * not reach any view.
     */
    internal var view: LiveStreamView? = null

    /**
     * Holds the poll execution last shown from metadata; it is used to detect the change to
     * released results.
     */
    private val lastPoll: AtomicReference<PollExecution> = AtomicReference()
    /**
     * Holds the execution announced by onPollStarted.
     */
    internal val currentPoll: AtomicReference<PollExecution> = AtomicReference()
    /**
     * The same reference is passed to addListener in start and to remove in stop.
     */
    private val listener: SignalListener = this

    override fun start(view: LiveStreamView, streamId: String) {
        this.view = view
        val repository = Repository.instance() ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.signals.addListener(listener)

        // For streamId "abc", this name is "liveStream_abc" and the path is
        // "document/live_stream/abc/update".
        liveStatusSignal = LiveStatusSignal(this, String.format("liveStream_%s", streamId), String.format("document/live_stream/%s/update", streamId))
        questionsSignal = QuestionsSignal(this, String.format("questions_%s", streamId), String.format("liveStream/%s/questions", streamId))
        interactionsSignal = InteractionsSignal(this, String.format("vm_interactions_%s", streamId), String.format("liveStream/%s/interactions", streamId))
        pollSignal = PollSignal(this, streamId, String.format("poll_%s", streamId), String.format("%s/poll/executed", streamId))

        channel.add(liveStatusSignal)
        channel.add(questionsSignal)
        channel.add(interactionsSignal)
        channel.add(pollSignal)
    }

    /**
     * Calling this before start throws, because the lateinit signals are not yet initialized.
     */
    override fun stop() {
        currentPoll.set(null)
        lastPoll.set(null)
        view = null
        val repository = Repository.instance() ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.signals.listeners.remove(listener)
        channel.remove(liveStatusSignal)
        channel.remove(interactionsSignal)
        channel.remove(questionsSignal)
        channel.remove(pollSignal)
        pollClosedSignal?.let {
            channel.remove(it)
        }
        pollClosedSignal = null
        pollResultsSignal?.let {
            channel.remove(it)
        }
        pollResultsSignal = null
    }

    override fun onPollStarted(streamId: String, pollExecution: PollExecution) {
        // Any earlier execution's results signal is removed, so results are observed for only one
        // execution at a time.
        pollResultsSignal?.let {
            channel.remove(it)
        }
        pollResultsSignal = null
        currentPoll.set(pollExecution)
        view?.setPoll(Poll(pollExecution), false)
        // For stream "abc" and execution id "7", the path is "abc/poll/results/7".
        pollResultsSignal = object : SignalChannel.Signal(String.format("voting_poll_%s", streamId), String.format("%s/poll/results/%s", streamId, pollExecution.id)) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                view?.setPoll(mapper.convertValue(signal, object : TypeReference<Poll>() {}), true)
            }
        }.also {
            channel.add(it)
        }
        // The closed signal is created once and reused for later polls until stop.
        if (pollClosedSignal == null) {
            pollClosedSignal = PollClosedSignal(this@LiveStreamObserver, String.format("poll_closed_%s", streamId), String.format("%s/poll/closed", streamId)).also {
                channel.add(it)
            }
        }
    }


    /**
     * Removes the results subscription and blanks the view's poll, but leaves currentPoll and the
     * closed signal in place.
     */
    fun clearPoll() {
        pollResultsSignal?.let {
            channel.remove(it)
        }
        pollResultsSignal = null
        view?.setPoll(null, false)
    }


    override fun onMutedStateChanged(isMuted: Boolean) {
    }

    override fun onSubtitlesTracksInfoChanged(trackInfo: MutableList<TrackInfo>?) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onMetaData(metadata: MutableMap<String, Any>?) {
        Logger.debug("metadata: $metadata")
        // Only a Boolean "is_live" value reaches the view; any other type is ignored.
        metadata?.get("is_live")?.let { isLive ->
            if (isLive is Boolean) {
                view?.setLive(isLive)
            }
        }

        metadata?.apply {
            // The metadata "poll" entry is wrapped as the pollExecution of a Poll; when the entry
            // is missing or is not a map, null is passed instead.
            val poll = mapper.convertValue<Poll>(mapOf("pollExecution" to (this["poll"] as? Map<*, *>)), object : TypeReference<Poll>() {})
            val pollResults = poll.pollExecution

            // Without a poll in metadata, the poll is cleared only when none is current or when
            // the last shown execution has the current id. lastPoll is reset in either case.
            if (pollResults == null) {
                val id = currentPoll.get()?.id
                val last = lastPoll.getAndSet(null)
                if (id == null || last?.id == id) {
                    currentPoll.set(null)
                    clearPoll()
                }
            } else if ((currentPoll.get() == null || lastPoll.get() == null)
                || currentPoll.get()?.id == pollResults.id) {
                // On the first sighting, compareAndSet stores pollResults, so getAndSet returns
                // that same object. Example: first false, then true gives the flags false, then
                // true; a third true gives false again.
                lastPoll.compareAndSet(null, pollResults)
                val last = lastPoll.getAndSet(pollResults)
                view?.setPoll(poll, last != null && last.resultsReleased.not() && pollResults.resultsReleased)
            }
            // An unparsable "qna" entry is shown as no question
            view?.showQuestion(this["qna"]?.let { qna ->
                runCatching { mapper.convertValue(qna, object : TypeReference<Question>() {}) }.getOrNull()
            })
        }
    }


    override fun sendStatistics(sessionId: String?, liveStreamId: String?, streamId: String?, playerId: String?, preference: String?, videoQuality: String?, latencyValuesCount: Int, averageLatency: Int, stallTimeMs: Long, networkType: String?) {
    }

    /**
     * Adapts a Task continuation by passing the stored completion source and the finished task to
     * TaskResultHandler.handle and returning its result.
     */
    class TaskContinuation : Continuation<Any?, Any?> {
        private lateinit var completionSource: TaskCompletionSource<Any?>

        constructor(source: TaskCompletionSource<Any?>) {
            this.completionSource = source
        }

        override fun then(task: Task<Any?>): Any? {
            return TaskResultHandler.handle(completionSource, task)
        }
    }


}
