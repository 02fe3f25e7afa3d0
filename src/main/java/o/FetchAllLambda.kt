/*
 * Returns whatever the event DAO's fetchAll yields, using the repository's database.
 */
package o

internal class FetchAllLambda(private val repository: EventRepository) {
    suspend operator fun invoke() = repository.database.eventDao().fetchAll()
}
