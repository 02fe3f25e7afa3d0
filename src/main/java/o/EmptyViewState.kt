/*
 * Singleton view state that carries no data, used for empty content.
 */
package o

object EmptyViewState : ViewState()
