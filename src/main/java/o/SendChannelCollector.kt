/*
 * Adapts a SendChannel as a FlowCollector, forwarding each emitted value to it.
 */
package o

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class SendChannelCollector<T>(
    channel: SendChannel<in T>
) : FlowCollector<T> {

    private val sink = channel

    override suspend fun emit(value: T) {
        sink.send(value)
    }

}
