/*
 * Each signal makes the view model refresh. After a reconnect, it waits in the view model's scope,
 * refetches this stream's session, and on success copies the moderation flag and hands the session
 * to the session handler.
 */
package o

import app.AppWebSocket
import app.LiveStreamViewModel as VirtualSessionViewModel
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RefreshSignalListener(
        private val indenter: VirtualSessionViewModel,
        streamId: String,
        emitter: String
) : AppWebSocket.SignalListener(streamId, emitter) {

    override fun onSignalReceived(data: Map<String, Any>) {
        super.onSignalReceived(data)
        indenter.refresh()
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        ViewModelScopes.read(indenter).launch {
            // Random jitter of up to 5 seconds before refetching the session.
            (0L..5000L)
                    .random()
                    .let { delay(it) }

            // Any result other than Success ends the coroutine without touching the view model's
            // moderation flag or session handler.
            when (val response = indenter.fetcher.fetchSessionFromBackend(indenter.streamId)) {
                is NetworkResult.Success -> {
                    val liveSession = response.data
                    indenter.qnaModerationEnabled = liveSession.qnaModerationEnabled
                    indenter.sessionHandler.read(liveSession)
                }
                else -> return@launch
            }
        }
    }
}
