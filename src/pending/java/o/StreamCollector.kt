/*
 * Merges replayed history and a live source flow into one holder. The history job relays the
 * recorder channel and notes each index. Each live value first closes that channel and waits for
 * history to finish, then is forwarded only if its index is higher than the last relayed one.
 */
package o

import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class StreamCollector(private val saver: AnnotatedStringSaver) {

    suspend operator fun invoke(holder: ChannelHolder) {
        val pair = saver.recorder.openPair()
        // Starts at Int.MIN_VALUE, so any live index passes until history relays one.
        val lastIndex = Ref.IntRef().apply { element = Int.MIN_VALUE }
        val history = holder.launch {
            pair.channel.consumeAsFlow().collect { value ->
                lastIndex.element = value.index
                holder.send(value.value)
            }
        }
        val active = holder.launch {
            saver.source.flow
                .catch { e -> if (e !is ClosedSendChannelException) throw e }
                .onCompletion { pair.channel.close() }
                .collect(ActiveStreamWriter(pair.channel, history, holder, lastIndex))
        }
        joinAll(active, history)
    }
}
