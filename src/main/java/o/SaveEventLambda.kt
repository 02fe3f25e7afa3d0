/*
 * Saves one event, fixed at construction, through the repository database's event DAO.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

internal class SaveEventLambda(
    private val repository: EventRepository,
    private val event: PrireRoEvent
) {
    suspend operator fun invoke() {
        repository.database.eventDao().save(event)
    }
}
