/*
 * Runs TokenReadCoroutine with the given eid and pid inside a transaction on the manager's
 * database, then passes the resulting event, or null, to the callback.
 */
package o

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent

class EventFetchLambda(private val function: (PrireRoEvent?) -> Unit, private val buffer: ActiveEventManager, private val eid: String, private val pid: String) {
    public suspend operator fun invoke() {
        val event = buffer.repository.database.withTransaction(TokenReadCoroutine(buffer.repository, eid, pid, null)) as PrireRoEvent?
        function(event)
    }
}
