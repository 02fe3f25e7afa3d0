package o

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Consumes the values sent on [channel] in the given scope and passes each one to [handle].
 * Processing stops when [sendCloseAndAwait] is called or the flow completes; [onClose] then
 * runs exactly once before the channel is closed.
 */
internal abstract class ChannelProcessor<T>(scope: CoroutineScope) {
    open fun onClose() {}

    private val completion = CompletableDeferred<Unit>()
    private val closed = AtomicBoolean(false)

    /**
     * Typed as Any rather than T so the private sentinel can travel on the same channel.
     */
    val channel = Channel<Any>().also { channel ->
        channel
            .consumeAsFlow()
            .onEach {
                // Identity check against a private object, so no handled value can trigger
                // closing.
                if (it === sentinelValue) {
                    closeOnce()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    handle(it as T)
                }
            }
            .onCompletion { closeOnce() }
            .launchIn(scope)
    }

    private fun closeOnce() {
        // Both the sentinel and flow completion reach here, and the flag keeps onClose to a single
        // run.
        if (closed.compareAndSet(false, true)) {
            try {
                onClose()
            } finally {
                channel.close()

                completion.complete(Unit)
            }
        }
    }

    suspend fun sendCloseAndAwait() {
        // Throws if the channel is already closed.
        channel.send(sentinelValue)
        completion.await()
    }

    abstract suspend fun handle(value: T)

    private companion object {
        // Marker sent on the channel to request closing.
        val sentinelValue = Any()
    }
}
