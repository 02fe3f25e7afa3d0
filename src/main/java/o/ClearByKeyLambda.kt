/*
 * Deletes stored events for one fixed key through the event DAO. The secondary constructors only
 * take the database from a repository or store.
 */
package o

import com.prirero.android.domain.db.PrireRoDB

internal class ClearByKeyLambda(
    private val database: PrireRoDB,
    private val key: String
) : suspend () -> Unit {
    constructor(repository: EventRepository, key: String) : this(repository.database, key)

    constructor(store: EventDataStore, key: String) : this(store.db, key)

    override suspend operator fun invoke() {
        database.eventDao().deleteByKey(key)
    }
}
