package o

internal class ClearByKeyLambda(
    private val repository: EventRepository,
    private val key: String
) {
    suspend operator fun invoke() {
        // This deletes through the DAO's deleteByKey and makes no network request.
        repository.database.eventDao().deleteByKey(key)
    }
}
