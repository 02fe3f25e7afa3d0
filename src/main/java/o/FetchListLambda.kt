package o

internal class FetchListLambda(private val repository: EventRepository) {
    /**
     * A null result from the DAO is returned as an empty list.
     */
    suspend operator fun invoke() = repository.database.eventDao().fetchList() ?: listOf()
}
