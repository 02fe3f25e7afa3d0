/*
 * Runs a channel-consuming block tied to a job, closing the channel when that job finishes.
 */
package o

import java.util.HashMap
import kotlinx.coroutines.Job

class MapHolder {

    init {
        HashMap<Any, Any>()
    }

    class JobScopedBlock(
        private val job: Job,
        private val block: suspend (ChannelHolder) -> Unit,
    ) : suspend (ChannelHolder) -> Unit {
        override suspend fun invoke(channel: ChannelHolder) {
            // Close the channel once the job completes.
            job.invokeOnCompletion {
                channel.close()
            }
            block(channel)
        }
    }
}
