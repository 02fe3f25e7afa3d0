package o

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

object MenuDropdownChannelLauncher {
    private val started = AtomicBoolean(false)

    // Runs once: each listener callback signals the conflated channel, and the
    // collecting coroutine sends the notifications for every signal it receives.
    fun launch() {
        // Later or concurrent calls return here without adding a second collector or listener.
        if (!started.compareAndSet(false, true)) return

        // Because the channel is conflated, a burst of signals during a send collapses into one
        // further send.
        val channel = Channel<Unit>(Channel.CONFLATED)
        CoroutineScope(DrawerStateHolder.scope().value).launch {
            channel.consumeEach {
                MeasureListener.sendNotifications()
            }
        }

        MeasureListener.addListener {
            channel.trySend(Unit)
        }
    }
}
