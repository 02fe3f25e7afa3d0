package app

/**
 * An argument handed to LockContract.lookup.
 */
class ReflectionArgument
