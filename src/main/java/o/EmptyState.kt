/*
 * Provides a single shared ScreenState subtype that carries no data.
 */
package o

object EmptyState : ScreenState() {

}
