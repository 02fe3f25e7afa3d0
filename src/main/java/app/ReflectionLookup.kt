package app

/**
 * What LockContract.lookup returns.
 */
class ReflectionLookup {
    class LookupResult
}
