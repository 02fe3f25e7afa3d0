package o

/**
 * A state of the lock screen that LockCallbacks hands on.
 */
class LockState
