/*
 * Holds the state of one live-stream session and keeps it current from network calls and incoming
 * signals. setSessionId resets the state, starts the tracker and launches the stream,
 * initial-state and interaction fetches; the on*Signal methods then either apply the data passed
 * in or refetch after a random delay. Every change goes through mutableState.update on an
 * immutable LiveStreamRepositoryObject, and bottom-sheet changes also emit to a separate open
 * flag. shouldReportPolls is written by fetchStream and read by the poll paths. stop leaves the
 * session, clears the state and cancels launched coroutines while keeping the scope usable.
 */
package o

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.domain.model.livestream.LiveStream.Provider
import com.prirero.android.domain.model.livestream.LiveStream.State
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveStreamViewModel private constructor(
    private val eventState: EventState,
    private val api: LiveStreamApi,
    private val tracker: StreamTracker,
    val scope: CoroutineScope
) : LiveStreamSession, LiveStreamFetcher {

    /**
     * The default scope runs on the main dispatcher. Its SupervisorJob keeps one failing fetch
     * from cancelling the others, and its handler logs uncaught exceptions.
     */
    constructor() : this(
        EventStateHolder.get(),
        LiveStreamApiImpl(),
        StreamTrackerImpl(),
        CoroutineScope(
            Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
                Logger.error(throwable)
            }
        )
    )

    /**
     * Must be set through setSessionId before any fetch, vote or stop, because reading an unset
     * lateinit property throws.
     */
    private lateinit var sessionId: String

    /**
     * Stays false until fetchStream succeeds, and then reflects the last fetched stream only.
     */
    private var shouldReportPolls: Boolean = false

    private val mutableState: MutableStateFlow<LiveStreamRepositoryObject> =
        MutableStateFlow(LiveStreamRepositoryObject())

    private val mutableIsBottomSheetOpen: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * Both getters hand out read-only views over the same mutable flows, so callers can collect
     * but never write.
     */
    override val state: StateFlow<LiveStreamRepositoryObject>
        get() = mutableState.asStateFlow()

    override val isBottomSheetOpen: StateFlow<Boolean>
        get() = mutableIsBottomSheetOpen.asStateFlow()

    override val isTrackingPolls: Boolean
        get() = shouldReportPolls

    // Deletes the matching cached files once the task has completed successfully.
    class CleanupContinuation(private val config: CacheConfig) :
        Continuation<CacheResult, Boolean> {

        /**
         * Returns true after deleting the files that pass the filter in all three cache
         * directories. Returns false, deleting nothing, when the task failed.
         */
        override fun then(task: Task<CacheResult>): Boolean {
            if (task.isSuccessful) {
                val result = task.result
                CacheDebug.get()
                result.preCachingDecorator()
                val cache = config.files
                val filter = CacheFileFilter(result.preCachingDecorator())
                for (file in CacheFiles.concat(
                    CacheFiles.filesIn(cache.cacheA, filter),
                    CacheFiles.filesIn(cache.cacheB, filter),
                    CacheFiles.filesIn(cache.cacheC, filter)
                )) {
                    file.delete()
                }
                return true
            }
            CacheDebug.get()
            task.exception
            return false
        }
    }

    override fun setSessionId(sessionId: String) {
        this.sessionId = sessionId

        // Replaces the whole object instead of copying it, so data left from a previous session is
        // dropped.
        mutableState.update {
            LiveStreamRepositoryObject(sessionId = sessionId)
        }
        tracker.start(this, sessionId)

        // A maxDelay of 0 makes the random range 0..0, so both fetches start without waiting.
        fetchStream(0L)
        fetchInitialState(0L)

        scope.launch {
            fetchInteraction()
        }
    }

    override fun stop() {
        if (eventState.isEventInitialized) {
            api.leave(eventState.event, sessionId)
        }

        mutableState.update {
            LiveStreamRepositoryObject()
        }
        tracker.stop()
        scope.coroutineContext.cancelChildren()
    }

    override fun setBottomSheetContent(content: BottomSheetContent) {
        // tryEmit on a MutableStateFlow cannot fail. The sheet counts as open for any content
        // other than NONE.
        mutableIsBottomSheetOpen.tryEmit(BottomSheetContent.NONE != content)

        mutableState.update {
            it.copy(bottomSheetContent = content)
        }
    }

    override fun fetchStream(maxDelay: Long) {
        scope.launch {
            // Waits a uniformly random time to spread requests; for example, maxDelay 3000 waits
            // between 0 and 3000 ms. A negative maxDelay gives an empty range, and random() then
            // throws.
            delay((0..maxDelay).random())

            if (!eventState.isEventInitialized) {
                return@launch
            }

            when (val res = api.fetchStream(eventState.event, sessionId)) {
                is NetworkResult.Success -> {
                    val stream = res.data.also {
                        Analytics.get().logs.store.log("session", it.toString())
                    }
                    val isStudioOrRtmps = Provider.STUDIO == stream.provider || Provider.RTMPS == stream.provider

                    // For example, a STUDIO stream gives false in any state, while a non-RTMPS,
                    // non-STUDIO stream that is not PUBLISHED gives true.
                    shouldReportPolls = State.PUBLISHED != stream.state && !isStudioOrRtmps

                    mutableState.update {
                        it.copy(
                            stream = stream.copy(cookies = CookieParser.parse(stream.cookies))
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    override fun fetchInitialState(maxDelay: Long) {
        scope.launch {
            delay((0..maxDelay).random())

            when (val res = api.fetchInitialState(eventState.event, sessionId)) {
                is NetworkResult.Success -> {
                    val questions = res.data.questions
                    // A poll is kept only if its execution has an id. apply returns the poll
                    // itself, so tracking is only a side effect.
                    val poll = res.data.poll
                        ?.takeIf { it.pollExecution?.id != null }
                        ?.apply {
                            if (shouldReportPolls) {
                                // The non-null assertion holds because takeIf has already required
                                // pollExecution?.id to be non-null.
                                tracker.trackPoll(sessionId, poll = pollExecution!!)
                            }
                        }
                    // Null when no question is highlighted or the list is null, which clears any
                    // earlier highlight.
                    val highlightedQuestion =
                        res.data.questions?.firstOrNull { it.status == Question.Status.highlighted }

                    mutableState.update {
                        it.copy(
                            questions = questions,
                            highlightedQuestion = highlightedQuestion,
                            interaction = Interaction(res.data.viewers),
                            poll = poll
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    override fun setHighlightedQuestion(question: Question?) {
        // Runs in a coroutine because emit is a suspend call made inside the update lambda.
        scope.launch {
            mutableState.update {
                // Clearing the question while the question sheet shows closes it, and a new,
                // different question opens it. Passing the already highlighted question again
                // leaves the sheet as it is.
                val bottomSheetContent = when {
                    BottomSheetContent.QUESTION == it.bottomSheetContent && question == null -> {
                        mutableIsBottomSheetOpen.emit(false)
                        BottomSheetContent.NONE
                    }
                    question != null && question != it.highlightedQuestion -> {
                        mutableIsBottomSheetOpen.emit(true)
                        BottomSheetContent.QUESTION
                    }
                    else -> it.bottomSheetContent
                }

                it.copy(highlightedQuestion = question, bottomSheetContent = bottomSheetContent)
            }
        }
    }

    override fun onQuestionsUpdated(
        refetch: Boolean,
        maxDelay: Long,
        questions: List<Question>,
        highlight: Boolean
    ) {
        scope.launch {
            if (!refetch) {
                mutableState.update {
                    it.copy(
                        questions = questions
                    )
                }

                // Highlighting from the pushed list applies only to STREAMLESS or third-party
                // streams. If no question is highlighted, null is passed, which clears the
                // highlight and may close the question sheet.
                val setHighlightedQuestion = highlight &&
                        (Provider.STREAMLESS == state.value.stream?.provider || state.value.stream?.is3rdParty() == true)
                if (setHighlightedQuestion) {
                    questions.firstOrNull { it.status == Question.Status.highlighted }
                        .let(::setHighlightedQuestion)
                }
            } else {
                // The refetch path sets the highlighted question directly and leaves the bottom
                // sheet untouched.
                delay((0..maxDelay).random())

                when (val res = api.fetchQuestions(eventState.event, sessionId)) {
                    is NetworkResult.Success -> {
                        val newQuestions = res.data
                        val highlightedQuestion =
                            res.data.firstOrNull { it.status == Question.Status.highlighted }

                        mutableState.update {
                            it.copy(
                                questions = newQuestions,
                                highlightedQuestion = highlightedQuestion
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onInteractionSignal(refetch: Boolean, maxDelay: Long, interaction: Interaction?) {
        scope.launch {
            if (!refetch) {
                // Without a refetch, a null interaction changes nothing.
                interaction?.also {
                    mutableState.update {
                        it.copy(interaction = interaction)
                    }
                }

                return@launch
            }

            delay((0..maxDelay).random())

            // A failed fetch keeps the previous interaction.
            when (val res = api.fetchInteraction(eventState.event, sessionId)) {
                is NetworkResult.Success -> {
                    mutableState.update {
                        it.copy(interaction = res.data)
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onPollSignal(poll: Poll?, refetch: Boolean) {
        Logger.debug("handlePollSignal: $poll")

        scope.launch {
            mutableState.update {
                // A null poll closes the sheet only when it is showing a poll. Any refetch signal
                // opens the poll sheet, even if another sheet was open.
                val bottomSheetContent = when {
                    BottomSheetContent.POLL == it.bottomSheetContent && poll == null -> {
                        mutableIsBottomSheetOpen.emit(false)
                        BottomSheetContent.NONE
                    }
                    refetch -> {
                        mutableIsBottomSheetOpen.emit(true)
                        BottomSheetContent.POLL
                    }
                    else -> it.bottomSheetContent
                }
                // The local answer wins for the same execution. For example, if the user picked
                // "A" and a signal for the same id arrives with no answer, "A" is kept; a new
                // execution id takes the incoming answer.
                val userAnswer = if (it.poll?.pollExecution?.id == poll?.pollExecution?.id) {
                    it.poll?.userAnswer ?: poll?.userAnswer
                } else {
                    poll?.userAnswer
                }

                it.copy(
                    poll = poll?.copy(userAnswer = userAnswer),
                    bottomSheetContent = bottomSheetContent
                )
            }
        }
    }

    override fun onEndedSignal(isLive: Boolean) {
        scope.launch {
            // Marks the session finished only when the signal says not live and the last fetched
            // stream is already FINISHED.
            if (!isLive && state.value.stream?.state == State.FINISHED) {
                mutableState.update {
                    it.copy(isFinished = true)
                }
            }
        }
    }

    /**
     * Returns null when the event is not initialized or no poll execution exists; otherwise
     * returns the API result.
     */
    override suspend fun submitPollAnswer(answer: String): NetworkResult<*>? {
        if (!eventState.isEventInitialized) {
            return null
        }

        // The answer is stored locally before the request, creating an empty Poll if none exists,
        // so the UI shows it even if no request is sent.
        mutableState.update {
            it.copy(poll = (it.poll ?: Poll()).copy(userAnswer = answer))
        }

        return state.value.poll?.pollExecution
            ?.also {
                if (shouldReportPolls) {
                    tracker.trackPoll(sessionId, poll = it)
                }
            }
            ?.let {
                api.submitPollAnswer(
                    eventState.event,
                    sessionId,
                    it.id,
                    answer
                )
            }
    }

    /**
     * Only forwards the vote and leaves local question state unchanged, so counts update only
     * through later question signals.
     */
    override suspend fun voteQuestion(questionId: String, upvote: Boolean): NetworkResult<*> {
        return api.voteQuestion(
            eventState.event,
            sessionId,
            questionId,
            upvote
        )
    }

    /**
     * Returns quietly when the event is not initialized, and ignores failed responses.
     */
    private suspend fun fetchInteraction() {
        if (!eventState.isEventInitialized) {
            return
        }

        when (val res = api.fetchInteraction(eventState.event, sessionId)) {
            is NetworkResult.Success -> {
                mutableState.update {
                    it.copy(interaction = res.data)
                }
            }
            else -> Unit
        }
    }
}
