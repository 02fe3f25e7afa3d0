/*
 * Reads the event list from the DAO when invoked. Constructors accept a database, a repository or
 * a store.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB

internal class FetchListLambda(private val database: PrireRoDB) : suspend () -> List<PrireRoEvent> {
    constructor(repository: EventRepository) : this(repository.database)

    constructor(store: EventDataStore) : this(store.db)

    /**
     * A null result from the DAO becomes an empty list, so callers never get null.
     */
    override suspend operator fun invoke() = database.eventDao().fetchList() ?: listOf()
}
