/*
 * Pairs optional data and an error with loading, refreshing and syncing flags.
 */
package o

data class UiState<T : Any>(
    val data: T? = null,
    val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val syncing: Boolean = false
)
