package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB

internal class ClearAllLambda(
    private val database: PrireRoDB
) : suspend () -> PrireRoEvent? {
    constructor(repository: EventRepository) : this(repository.database)

    /** The compiled call form, with the (unused) continuation. */
    constructor(repository: EventRepository, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(repository.database)

    constructor(store: EventDataStore) : this(store.db)

    /**
     * The active event from the local store, or null; this reads through the DAO only and makes no
     * network request.
     */
    override suspend operator fun invoke() = database.eventDao().clearAll()
}
