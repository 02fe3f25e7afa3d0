package o

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class ActiveStreamWriter(
    private val channel: SendChannel<*>,
    private val job: Job,
    private val holder: ChannelHolder,
    private val lastIndex: Ref.IntRef
) : FlowCollector<IndexedValue<Any?>> {

    override suspend fun emit(value: IndexedValue<Any?>) {
        // Stop the history replay and wait for it, then forward only values newer than what it delivered.
        channel.close()
        job.join()
        // The replay already sent every index up to lastIndex, so skipping those prevents
        // duplicate values.
        if (value.index > lastIndex.element)
            holder.send(value.value)
    }
}
