/*
 * Drives VideoCallManager's participant handling with real Subscriber and Stream objects, whose
 * connection data is JSON. AddSubscriberStreamLambda reads the id and name from that data.
 * SubscriberAudioListener updates the audio state only of subscribers already listed in
 * subscriberStatesFlow. SubscriberRemoveCoroutine drops one subscriber from the list, from the
 * session and from the state map. VideoCallFilterFlow passes through only VideoCall events from a
 * PictureInPictureEventBus.
 */
package com.prirero.android.live

import org.robolectric.RuntimeEnvironment
import app.PictureInPictureEventBus
import com.opentok.android.Connection
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import o.AddSubscriberStreamLambda
import o.SubscriberAudioListener
import o.SubscriberRemoveCoroutine
import o.VideoCallFilterFlow
import o.VideoCallManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video call: who the participants are, their mute state, a dropped stream, the PiP close event. */
@RunWith(RobolectricTestRunner::class)
class VideoCallParticipantsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty manager.
     */
    private val manager = VideoCallManager()

    /**
     * The stream's id doubles as its name, and its connection is called "c-" plus the id.
     */
    private fun subscriber(id: String, data: String) = Subscriber.Builder(
        context, Stream(id, Connection("c-$id", data), id, Stream.StreamVideoType.StreamVideoTypeCamera)
    ).build()

    @Test
    fun participantIdAndNameComeFromConnectionDataOnce() = runBlocking {
        val ann = subscriber("s1", """{"id":"p1","name":"Ann"}""")
        assertEquals("p1" to "Ann", AddSubscriberStreamLambda(ann, manager)())
        // Same-instance identity shows that repeating the call for a known subscriber leaves the
        // map untouched.
        val first = manager.subscriberStreams.value
        assertEquals("p1" to "Ann", AddSubscriberStreamLambda(ann, manager)())
        // read once: the second call emits no new map
        assertTrue(first === manager.subscriberStreams.value)
        // Connection data "{}" gives an empty id and name rather than failing.
        assertEquals("" to "", AddSubscriberStreamLambda(subscriber("s2", "{}"), manager)())
    }

    @Test
    fun audioStateFollowsOnlyTrackedSubscribers() {
        val tracked = subscriber("s1", "{}")
        val state = VideoCallManager.SubscriberState()
        // Registering the state in the map is what makes this subscriber tracked.
        manager.subscriberStatesFlow.value[tracked] = state
        val listener = SubscriberAudioListener(manager)
        listener.onAudioDisabled(tracked)
        assertFalse(state.audioEnabled.value)
        listener.onAudioEnabled(tracked)
        assertTrue(state.audioEnabled.value)
        // s2 has no entry in the map, so disabling its audio leaves the tracked state enabled.
        listener.onAudioDisabled(subscriber("s2", "{}"))
        assertTrue(state.audioEnabled.value)
    }

    @Test
    fun droppedStreamRemovesOnlyItsSubscriber() {
        val session = Session.Builder(context, "key", "session").build()
        val ann = subscriber("s1", "{}")
        val bob = subscriber("s2", "{}")
        session.subscribe(ann)
        session.subscribe(bob)
        // The manager's list and the session both hold the two subscribers before one stream is
        // removed.
        manager.subscribers.value = listOf(ann, bob)
        manager.subscriberStatesFlow.value[ann] = VideoCallManager.SubscriberState()
        // Removal is keyed by ann's stream. Ann must end up out of the list, disconnected, and
        // gone from the state map, while bob stays connected.
        manager.SubscriberRemoveCoroutine(manager, ann.stream, session)
        assertEquals(listOf(bob), manager.subscribers.value)
        assertFalse(ann.isConnected)
        assertTrue(bob.isConnected)
        assertFalse(manager.subscriberStates.containsKey(ann))
    }

    @Test
    fun pictureInPictureCloseReachesTheVideoCallOnlyForIt() = runBlocking {
        val bus = PictureInPictureEventBus()
        // UNDISPATCHED runs the coroutine at once up to its first suspension, so first() is
        // already collecting before anything is emitted.
        val received = async(start = CoroutineStart.UNDISPATCHED) { VideoCallFilterFlow(bus.events).first() }
        // A VirtualSession event must be filtered out, and yield gives the collector a chance to
        // see it first.
        bus.emit(PictureInPictureActivities.VirtualSession)
        yield()
        bus.emit(PictureInPictureActivities.VideoCall)
        // If the filter let the first event through, the result would be VirtualSession, and the
        // timeout bounds the wait if nothing passes.
        assertEquals(PictureInPictureActivities.VideoCall, withTimeout(5000) { received.await() })
    }
}
