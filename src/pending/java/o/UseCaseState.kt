/*
 * Extends TabCompositionLocal with one suspending read that yields a Boolean.
 */
package o

interface UseCaseState : TabCompositionLocal {
    suspend fun read(): Boolean
}
