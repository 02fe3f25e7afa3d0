package o

/**
 * An account the fingerprint view lists.
 */
class AccountItem
