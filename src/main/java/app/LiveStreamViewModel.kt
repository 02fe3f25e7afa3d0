/*
 * Backs a live stream screen. It holds the stream document, its questions, participants, current
 * question, interaction, poll, and the live and Q&A flags as observable values, and fills them
 * from background jobs, push signal listeners and player metadata. Each public LiveData is a
 * mediator that forwards a writable source: jobs and listeners write the source, and the screen
 * observes the mediator. Setup in init launches the session, questions and poll jobs and registers
 * the signal and player listeners, and onCleared removes them again. A poll passes through
 * setPoll, which stores its execution id and subscribes to that execution's results, and
 * clearPoll, which undoes all of that.
 */
package app

import androidx.lifecycle.LiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.FlagSignalListener
import o.InteractionRefreshJob
import o.InteractionSignalListener
import o.PollRefreshJob
import o.PollSignalListener
import o.PollVoteSubmitJob
import o.QuestionParser
import o.QuestionSignalListener
import o.QuestionsRefreshJob
import o.RefreshSignalListener

/**
 * With skipSetup true the model launches no job and registers no listener, so every source stays
 * empty until something writes it directly. The other parameters default to shared instances from
 * Defaults or a new EventQueue.
 */
class LiveStreamViewModel(
    internal val liveStreamId: String,
    internal val repository: VirtualSessionRepository = Defaults.repository(),
    private val signalClient: SignalClient = Defaults.signalClient(),
    internal val executor: AppScriptsExecutor = Defaults.executor(),
    private val queue: EventQueue = EventQueue.create(),
    val scope: CoroutineScope = Defaults.scope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    skipSetup: Boolean = false,
) : ViewModelBase() {

    var metadataFlag = false
    var resultReceived = false

    /**
     * Each source/mediator pair below works the same way: jobs, listeners and parsers write the
     * source, and the public mediator copies each value it receives into itself for observers.
     */
    internal val sessionSource = MutableLiveResult<VirtualSession>()
    val session: LiveData<VirtualSession> = MediatorLiveResult<VirtualSession>().apply {
        addSource(sessionSource) { setValue(it) }
    }

    internal val questionsSource = MutableLiveResult<List<Question>>()
    val questions: LiveData<List<Question>> = MediatorLiveResult<List<Question>>().apply {
        addSource(questionsSource) { setValue(it) }
    }

    internal val participantsSource = MutableLiveResult<List<Participant>>()
    val participants: LiveData<List<Participant>> = MediatorLiveResult<List<Participant>>().apply {
        addSource(participantsSource) { setValue(it) }
    }

    internal val questionSource = MutableLiveResult<Question?>()
    val question: LiveData<Question?> = MediatorLiveResult<Question?>().apply {
        addSource(questionSource) { setValue(it) }
    }

    internal val interactionSource = MutableLiveResult<Interaction?>()
    val interaction: LiveData<Interaction?> = MediatorLiveResult<Interaction?>().apply {
        addSource(interactionSource) { setValue(it) }
    }

    internal val pollSource = MutableLiveResult<Poll?>()
    val poll: LiveData<Poll?> = MediatorLiveResult<Poll?>().apply {
        addSource(pollSource) { setValue(it) }
    }

    /**
     * Starts false and is set from each metadata frame that metadataListener receives.
     */
    private val liveSource = MutableLiveResult<Boolean>(false)
    val isLive: LiveData<Boolean> = MediatorLiveResult<Boolean>().apply {
        addSource(liveSource) { setValue(it) }
    }

    /**
     * Starts false and changes only through toggleQna.
     */
    private val qnaEnabledSource = MutableLiveResult<Boolean>(false)
    val qnaEnabled: LiveData<Boolean> = MediatorLiveResult<Boolean>().apply {
        addSource(qnaEnabledSource) { setValue(it) }
    }

    /**
     * pollClosed fires when metadata reports the stream is not live and the session state is
     * FINISHED. qnaMessage carries the text shown after posting a question.
     */
    val pollClosed = SingleLiveEvent<Void?>()
    val qnaMessage = SingleLiveEvent<String?>()
    val closeEvent = SingleLiveEvent<Void?>()

    /**
     * Receives true each time a poll is dropped, either through setPoll with no execution or
     * through published metadata that has no poll.
     */
    val pollCleared = SingleLiveEvent<Boolean?>()

    val pendingToken = SingleLiveEvent<Any?>()

    /** The stream's id, as the refresh listener names it. */
    val streamId: String get() = liveStreamId

    /** Where the refresh listener fetches the stream document again. */
    val fetcher: VirtualSessionRepository get() = repository

    /** Hands a fetched stream document to [session]. */
    val sessionHandler = SessionHandler(sessionSource)

    /** Whether the stream's questions are moderated, as its last fetched document says. */
    var qnaModerationEnabled = false

    /** Set once a double tap allows pinch zoom in the screen's web view. */
    val pinchToZoom = MutableLiveResult<Boolean>(false)

    /**
     * Launches two independent jobs with no delay, one for interactions and one for the stream
     * document. Neither waits for the other.
     */
    fun refresh() {
        refreshInteractions(this)
        loadSession(this)
    }

    fun pinchToZoomEnabled() {
        pinchToZoom.update(true)
    }

    /**
     * Gives refresh code a way to push a fetched document into sessionSource without exposing the
     * source itself.
     */
    class SessionHandler(private val source: MutableLiveResult<VirtualSession>) {
        fun read(session: VirtualSession) = source.update(session)
    }

    /**
     * Rate-limit state for askQuestion: the number of questions accepted in the current window,
     * and the time of the last accepted one in epoch milliseconds.
     */
    private var requestCount = 0
    private var lastRequestTime = 0L
    /**
     * The listeners are lazy, so each is built on its first access. That is the addListener call
     * in init, or the removeListener call in onCleared when setup was skipped. Each listener takes
     * a name and a topic path, both built from the stream id.
     */
    private val refreshListener by lazy {
        RefreshSignalListener(this,
            "liveStream_$liveStreamId",
            "document/live_stream/$liveStreamId/update"
        )
    }
    private val questionsListener by lazy {
        QuestionSignalListener(this,
            "questions_$liveStreamId",
            "liveStream/$liveStreamId/questions"
        )
    }
    private val interactionListener by lazy {
        InteractionSignalListener(this,
            "vm_interactions_${liveStreamId}",
            "liveStream/$liveStreamId/interactions"
        )
    }
    private val pollExecutedListener by lazy {
        PollSignalListener(this,
            "poll_${liveStreamId}",
            "$liveStreamId/poll/executed"
        )
    }
    private val pollClosedListener by lazy {
        FlagSignalListener(this,
            "poll_closed_$liveStreamId",
            "$liveStreamId/poll/closed"
        )
    }
    /**
     * Id of the running poll execution. An empty string means no poll, and startPollVoting refuses
     * to subscribe while it is empty.
     */
    var pollExecutionId = ""
    /**
     * The results listener for the current execution, or null when none is registered. Only
     * clearPoll sets it back to null.
     */
    private var pollListener: SignalListener? = null

    /**
     * Added to the event bus only when the repository has an event with id3Enabled. Of its
     * callbacks, only onMetaData does any work.
     */
    private val metadataListener = object : StreamListener {

        override fun onMetaData(metadata: MutableMap<String, Any?>?) {
            Logger.d("metadata: $metadata")

            // The flag falls back from the frame's is_live to the session's isLive, then to false.
            // For example, a null frame with a live session still sets true.
            val isLive = metadata?.get("is_live") as? Boolean ?: session.value?.isLive ?: false
            liveSource.setValue(isLive)
            if (!isLive) {
                if (session.value?.state == VirtualSession.State.FINISHED) {
                    pollClosed.trigger()
                }
            }

            // A null frame stops here, after only the live flag has been updated.
            metadata?.let {
                // Poll data is read only for a published session. A "poll" map is wrapped under
                // "pollExecution", the same shape parsePoll expects elsewhere, and a frame without
                // one clears the poll.
                if (session.value?.isPublished == true) {
                    (metadata["poll"] as? Map<String, Any?>)?.let { pollExecution ->
                        handlePollExecution(mapOf("pollExecution" to pollExecution))
                    } ?: run {
                        pollCleared.postValue(true)
                        clearPoll()
                    }
                }
                // Without a "qna" map the current question becomes null and onMetaData returns at
                // once, so no parser is launched.
                val qnaMetadata =
                    metadata.get("qna") as? Map<String, Any> ?: run {
                        questionSource.setValue(null)
                        return
                    }
                // Parsing runs in modelScope on the injected dispatcher, which defaults to
                // Dispatchers.IO.
                modelScope.launch(dispatcher) {
                    QuestionParser(qnaMetadata, this@LiveStreamViewModel).parse()
                }
            } ?: return
        }

        override fun onSubtitlesTracksInfoChanged(
            languages: MutableList<Subtitle?>?,
        ) {
        }

        override fun onRenderedFirstFrame() {
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onMutedStateChanged(isMuted: Boolean) {
        }

        override fun sendStatistics(
            sessionId: String?,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String?,
            bitrate: Int,
            bufferCount: Int,
            currentPosition: Long,
            playlistUri: String?,
        ) {
        }
    }

    /**
     * Added to the event bus whenever the repository has an event. Of its callbacks, only
     * sendStatistics does any work.
     */
    private val statsListener = object : StreamListener {

        override fun onMetaData(metadata: MutableMap<String, Any?>?) {

        }

        override fun onSubtitlesTracksInfoChanged(languages: List<Subtitle>?) {

        }

        override fun onRenderedFirstFrame() {

        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onMutedStateChanged(isMuted: Boolean) {

        }

        override fun sendStatistics(
            sessionId: String, playlistId: String?, uri: String?, type: String?,
            codec: String?, resolution: String, bitrate: Int, bufferCount: Int,
            currentPosition: Long, playlistUri: String
        ) {
            // document_type may stay null, while document_id falls back to "". Both read
            // analyticParams from the current session value.
            val documentType = session.value?.analyticParams?.get("document_type") as? String
            val documentId = session.value?.analyticParams?.get("document_id") as? String ?: ""
            val event = StatsEvent(
                documentId,
                documentType,
                StatsEvent.StatsBuffer(StatsEvent.StatsBuffer.StatsBufferDetails(), bufferCount, currentPosition),
                StatsEvent.StatsDevice(DeviceInfo.deviceId()),
                playlistId,
                sessionId,
                bitrate,
                codec,
                resolution,
                listOf(playlistUri)
            )
            // Both checks are static on EventQueue, but the event goes to this model's own queue
            // instance.
            if (EventQueue.accepts(event) && !EventQueue.isClosed()) {
                queue.enqueue(event)
            }
        }
    }

    /**
     * The order is: session and question jobs, then the poll refresh, then the five signal
     * listeners, then the event bus listeners.
     */
    init {
        if (!skipSetup) {
            modelScope.launch { VirtualSessionLoader(0L, this@LiveStreamViewModel).run() }
            modelScope.launch { QuestionsRefreshJob(0L, this@LiveStreamViewModel).run() }
            fetchInitialState(0L)
            signalClient.addListener(refreshListener)
            signalClient.addListener(questionsListener)
            signalClient.addListener(interactionListener)
            signalClient.addListener(pollExecutedListener)
            signalClient.addListener(pollClosedListener)

            // The holder lookup throws IllegalStateException when the holder has not been set up,
            // so construction fails before the player listeners are added.
            if (repository.hasEvent()) {
                (PrireRoHolder.instance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                    .eventBus.listeners.add(statsListener)

                if (repository.event.id3Enabled) {
                    (PrireRoHolder.instance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                        .eventBus.listeners.add(metadataListener)
                }
            }
        }
    }

    companion object {
        /**
         * Launches an interaction refresh with no delay in the given model's scope and returns
         * without waiting for it.
         */
        fun refreshInteractions(viewModel: LiveStreamViewModel) {
            viewModel.modelScope.launch {
                InteractionRefreshJob(
                    0L,
                    viewModel
                ).run()
            }
        }

        /**
         * Launches a session load with no delay in the given model's scope and returns without
         * waiting for it.
         */
        fun loadSession(viewModel: LiveStreamViewModel) {
            viewModel.modelScope.launch {
                VirtualSessionLoader(
                    0L,
                    viewModel
                ).run()
            }
        }

        /**
         * Builds a new Jackson mapper on each call and converts the map into a Poll. convertValue
         * throws IllegalArgumentException when the map does not fit, and every caller shown
         * catches Exception around this call.
         */
        fun parsePoll(result: Map<String, Any?>): Poll {
            val mapper = ObjectMapperFactory.create()
            return mapper.convertValue(result, object : TypeReference<Poll>() {})
        }

        /** The poll that a vote's answer (the poll execution with its counts) stands for. */
        fun pollResultOf(data: Any): Poll = parsePoll(mapOf("pollExecution" to data))

        /**
         * Wraps an execution, possibly null, in a Poll without parsing anything.
         */
        fun pollOf(pollExecution: PollExecution?): Poll {
            return Poll(pollExecution)
        }

        fun logError(e: Throwable) {
            Logger.e(e)
        }

        fun logError(e: String) {
            Logger.e(e)
        }
    }

    /** Whether this viewer has sent a vote in the running poll: begun by the vote job, reset with the poll. */
    val voteState = VoteState()

    /** Set when this viewer votes in the running poll; cleared with the poll. */
    var voting = false
        private set

    /** The running poll, whose vote endpoint the vote job posts to. */
    val pollId: String get() = poll.value?.pollExecution?.pollId ?: ""

    /** Votes go through the node's poll endpoint, which the legacy path also reaches. */
    var useVoteApi = true

    /**
     * Marks that this viewer has voted. clearPoll resets the flag to false.
     */
    fun markVoting() {
        voting = true
    }

    /** Votes for an answer of the running poll; a deselected answer sends nothing. */
    suspend fun submitVote(optionId: String, selected: Boolean = true) {
        if (selected) PollVoteSubmitJob(this, optionId).run()
    }

    /**
     * Takes the same path as submitVote, so a deselected answer sends nothing here either.
     */
    suspend fun submitLegacyVote(optionId: String, selected: Boolean) = submitVote(optionId, selected)

    /**
     * Starts false. begin sets it to true, and clearPoll sets it back to false.
     */
    class VoteState : MutableLiveResult<Boolean>(false) {
        fun begin() = update(true)
    }

    /**
     * Returns with the same log line whether a listener already exists or the id is empty. This
     * means a new execution gets its own listener only after clearPoll has nulled the previous
     * one.
     */
    fun startPollVoting() {
        if (pollListener != null || pollExecutionId.isEmpty()) {
            Logger.e("Trying to initialise the poll voting socket listener but the current poll execution id is empty!")
            return
        }
        // For stream "s1" and execution "e1", the listener subscribes to "s1/poll/results/e1".
        // Each signal is parsed whole as a poll and posted, and parse failures are only logged.
        pollListener = object : SignalListener("voting_poll_$liveStreamId", "$liveStreamId/poll/results/${pollExecutionId}") {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                try {
                    val poll = parsePoll(signal)
                    pollSource.postValue(poll)
                } catch (e: Exception) {
                    logError(e)
                }
            }
        }.also {
            signalClient.addListener(it)
        }
    }

    /**
     * Builds the model with default collaborators and full setup. The cast is unchecked and holds
     * only when LiveStreamViewModel is requested.
     */
    class Factory(private val liveStreamId: String) :
        ModelProvider.ModelFactory {
        override fun <T : ViewModelBase> create(modelClass: Class<T>): T {
            return LiveStreamViewModel(liveStreamId) as T
        }
    }

    /**
     * The delay is passed on to PollRefreshJob, and the call returns without waiting for the job.
     */
    fun fetchInitialState(delayMillis: Long) {
        Logger.d("fetchInitialState")
        modelScope.launch {
            PollRefreshJob(delayMillis, this@LiveStreamViewModel).run()
        }
    }

    /**
     * If parsing fails, the error is logged and the current poll is left unchanged.
     */
    fun handlePollExecution(result: Map<String, Any?>) {
        try {
            val poll = parsePoll(result)
            setPoll(poll)
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * A null poll, or one without an execution, clears everything. Otherwise the execution id is
     * stored before startPollVoting runs, because that method reads the id to build its topic.
     */
    fun setPoll(poll: Poll?) {
        if (poll?.pollExecution == null) {
            pollCleared.postValue(true)
            clearPoll()
            return
        }
        pollExecutionId = poll.pollExecution.id
        pollSource.postValue(poll)
        startPollVoting()
    }

    /**
     * Undoes setPoll step by step: it drops the results listener, posts a null poll, and resets
     * voting, voteState and the execution id.
     */
    fun clearPoll() {
        pollListener?.let {
            signalClient.removeListener(it)
        }
        pollListener = null
        pollSource.postValue(null)
        voting = false
        voteState.update(false)
        pollExecutionId = ""
    }

    /**
     * Unlike askQuestion, this path has no rate limit and reports success as well as failure.
     */
    suspend fun postQuestion(
        question: String,
        isAnonymous: Boolean
    ) {
        var errorMessage = ""

        // The network call runs on the repository's own dispatcher, and the function resumes with
        // its NetworkResult.
        when (val result = withContext(repository.dispatcher) {
            repository.postQuestion(
                liveStreamId,
                question,
                isAnonymous
            )
        }) {
            is NetworkResult.Success -> {
                result.data
                errorMessage = Defaults.strings().get("qna.input.posted")
            }

            is NetworkResult.Error -> {
                result.exception
                result.httpCode
                errorMessage = Defaults.strings().get("qna.input.error")
            }
            else -> {}
        }
        // Always set, so any result other than Success or Error sends an empty string.
        qnaMessage.setValue(errorMessage)
    }

    /**
     * Allows two questions per window, measured from the last accepted question. Success shows no
     * message; only errors and the limit notice do.
     */
    suspend fun askQuestion(
        question: String,
        isAnonymous: Boolean
    ) {
        var errorMessage = ""
        // Once a full minute has passed since the last accepted question, the count starts again
        // from zero.
        if (System.currentTimeMillis() - lastRequestTime >= 60000) {
            requestCount = 0
        }

        // At most two questions may be sent within one minute.
        if (requestCount < 2 || System.currentTimeMillis() - lastRequestTime >= 60000) {
            requestCount++
            lastRequestTime = System.currentTimeMillis()
            when (val result = withContext(repository.dispatcher) {
                repository.postQuestion(
                    liveStreamId,
                    question,
                    isAnonymous
                )
            }) {
                is NetworkResult.Error -> {
                    result.exception
                    result.httpCode
                    errorMessage = Defaults.strings().get("qna.input.error")
                }
                else -> {}
            }
        } else {
            // Example: questions accepted at 0 s and 10 s, then a third at 30 s, give 30000 ms
            // elapsed since the last. The wait is (60000 − 20000) / 1000 = 40, which replaces
            // "{0}" in the text.
            val timeLeft = (60000 - (System.currentTimeMillis() - lastRequestTime)) / 1000
            errorMessage = Defaults.strings().get("qna.input.qna_limit").replace("{0}", timeLeft.toString())
        }
        // An empty message, as after a successful post, leaves qnaMessage untouched.
        if (errorMessage.isNotEmpty()) {
            qnaMessage.setValue(errorMessage)
        }
    }

    /**
     * Flips the value read from the mediator. The !! throws if the mediator holds no value yet.
     */
    fun toggleQna() {
        qnaEnabledSource.setValue(qnaEnabled.value!!.not())
    }

    /**
     * Removes every listener whether or not init added it, including both event bus listeners. The
     * holder lookups throw IllegalStateException when the holder is not set up.
     */
    override fun onCleared() {
        super.onCleared()

        signalClient.removeListener(refreshListener)
        signalClient.removeListener(interactionListener)
        signalClient.removeListener(questionsListener)
        signalClient.removeListener(pollExecutedListener)
        signalClient.removeListener(pollClosedListener)

        pollListener?.let {
            signalClient.removeListener(it)
        }

        (PrireRoHolder.instance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
            .eventBus.listeners.remove(metadataListener)
        (PrireRoHolder.instance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
            .eventBus.listeners.remove(statsListener)
    }

    /**
     * A Runnable that completes the given task source with the supplier's result, or fails it with
     * the exception the supplier threw.
     */
    class ResultTask(
        private val animation: ResultSupplier,
        private val source: TaskCompletionSource<Any?>,
    ) :
        Runnable {

        override fun run() {
            try {
                source.setResult(animation.compute())
            } catch (e: Exception) {
                source.setException(e)
            }
        }

    }
}
