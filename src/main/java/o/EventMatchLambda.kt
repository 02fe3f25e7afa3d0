/*
 * Reads an event through ClearAllLambda in one transaction and counts events in a second one, then
 * gives the callback the event together with whether that count is non-zero.
 */
package o

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent

class EventMatchLambda(private val buffer: ActiveEventManager, private val function: (PrireRoEvent?, Boolean) -> Unit) {
    public suspend operator fun invoke() {
        val event = buffer.repository.database.withTransaction(ClearAllLambda(buffer.repository, null)) as PrireRoEvent?
        val match = (buffer.repository.database.withTransaction { buffer.repository.countEvents() } as Number).toInt() != 0
        function(event, match)
    }
}
