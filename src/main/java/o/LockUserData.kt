package o

/**
 * An event's lock data, kept as JSON in the event lock's secure preferences: its code and whether
 * unlocking by fingerprint is on.
 */
class LockUserData(var lockPassword: String = "", var useFingerprint: Boolean = false)
