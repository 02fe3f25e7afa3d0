/*
 * Once the session connects and a one-second delay passes, this either hands control to the
 * participant-limit handler or builds a publisher, publishes it to the session and emits it on the
 * publisher flow.
 */
package o

import com.opentok.android.Publisher
import com.opentok.android.Session
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun VideoCallPresenter.PublisherStartCoroutine(
    session: Session,
    presenter: VideoCallPresenter,
    queue: PublisherQueue,
) {
    AppLog.log("onConnected: ${session.sessionId}")
    val event = presenter.state.event
    val publisherName = "${event.userFirstName} ${event.userLastName}"

    delay(1000)
    // With more than 50 subscribers no publisher is started
    if (presenter.subscribers.value.size > 50) {
        // The limit handler runs in its own coroutine on the presenter's dispatcher, so this
        // function returns without waiting for it.
        presenter.scope.launch(presenter.dispatcher) {
            presenter.handleParticipantLimit()
        }
        presenter.pendingSessions.flush()
        return
    }

    // The publisher is built only after awaitSlot returns.
    queue.awaitSlot()
    val publisher = Publisher.Builder(ContextProvider.context())
        .name(publisherName)
        .build()
    publisher.setAudioLevelListener(presenter.audioLevelListener())
    session.publish(publisher)
    presenter.publisherFlow.emit(publisher)
}
