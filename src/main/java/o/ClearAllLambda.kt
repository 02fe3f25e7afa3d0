package o

internal class ClearAllLambda(
    private val repository: EventRepository
) {
    /**
     * This clears local storage through the DAO only and makes no network request.
     */
    suspend operator fun invoke() = repository.database.eventDao().clearAll()
}
