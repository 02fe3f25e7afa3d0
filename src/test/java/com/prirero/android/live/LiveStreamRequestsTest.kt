/*
 * Points a VirtualSessionRepository, built on LiveStreamModule's service, at a LiveStreamServer by
 * setting its event's node URL, then calls the request functions from package o with that
 * repository. Results are cast to NetworkResult.Success or NetworkResult.Error, so a result of the
 * wrong kind fails with a ClassCastException. JUnit makes a new instance for each test, so each
 * test gets its own server and repository.
 */
package com.prirero.android.live

import app.VirtualSessionRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.PollExecution
import kotlinx.coroutines.runBlocking
import o.LiveStreamModule
import o.QuestionsFetchCoroutine
import o.StartWatchingLambda
import o.SubmitPollAnswerContinuation
import o.initialStateFetch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.LiveStreamServer

/**
 * The live stream's requests through the app's request functions and its
 * live-stream service against the stand-in node: ask (also anonymously) and read the questions,
 * vote once in the running poll, start watching.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamRequestsTest {
    private val node = LiveStreamServer(0, null)
    /**
     * The event's nodeUrl is the only link between the repository and this server, so it must be
     * set before any request is made.
     */
    private val repository = VirtualSessionRepository(LiveStreamModule.getService()).also {
        it.event = PrireRoEvent(eid = "e1", nodeUrl = node.nodeUrl())
    }

    @After
    fun stop() = node.stop()

    @Test
    fun questionsAreAskedAndReadBack() = runBlocking {
        // The third argument controls anonymity: the question sent with false reads back with pid
        // "viewer", and the one sent with true reads back with a null pid.
        assertTrue(repository.postQuestion("s1", "Where are the slides?", false) is NetworkResult.Success)
        assertTrue(repository.postQuestion("s1", "And the recording?", true) is NetworkResult.Success)
        val questions = (QuestionsFetchCoroutine(repository, "s1") as NetworkResult.Success).data
        assertEquals(listOf("Where are the slides?", "And the recording?"), questions.map { it.question })
        assertEquals("viewer", questions[0].pid)
        assertNull(questions[1].pid)
        // The initial state holds the same two questions, so both fetches read one store on the
        // server.
        val state = (initialStateFetch(repository, "s1") as NetworkResult.Success).data
        assertEquals(2, state.questions!!.size)
    }

    @Test
    fun aViewerVotesOnceAndSeesTheResults() = runBlocking {
        node.startPoll("s1", "poll1", "Coffee or tea?", listOf("Coffee", "Tea"), "Tea")
        // Voting for a2, the second answer, gives counts [0, 1]: none for a1 and one for a2.
        val vote = SubmitPollAnswerContinuation(repository, "s1", "poll1", "a2")
        val results = (vote as NetworkResult.Success).data as PollExecution
        assertEquals(listOf(0, 1), results.answers.map { it.votes })
        // A second vote in the same poll is refused with HTTP 409, and the stored answer is still
        // a2.
        val again = SubmitPollAnswerContinuation(repository, "s1", "poll1", "a1")
        assertEquals(409, (again as NetworkResult.Error).httpCode)
        val poll = (initialStateFetch(repository, "s1") as NetworkResult.Success).data.poll!!
        assertEquals("a2", poll.userAnswer)
    }

    @Test
    fun startingToWatchListsTheViewer() = runBlocking {
        val interaction = (StartWatchingLambda(repository, "s1").run() as NetworkResult.Success).data
        assertEquals(listOf("viewer"), interaction.viewers!!.participants!!.map { it.pid })
    }
}
