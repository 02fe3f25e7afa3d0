/*
 * A single shared BaseState instance with no members of its own.
 */
package o

object EmptyState : BaseState()
