/*
 * Holds one lock record in mutable fields and gives it value semantics, so two instances are
 * equal, hash alike and print alike when all five fields match.
 */
package o

class DBEventLock {
    @JvmField var id: Int = 0
    @JvmField var appEIDPID: String = ""
    @JvmField var areBiometricsEnabled: Boolean = false
    @JvmField var attempts: Int = 0
    @JvmField var code: String? = null

    /**
     * Compares field by field; code uses null-aware equality, so two null codes match.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            (this === other) -> true
            (other !is DBEventLock) -> false
            (id != other.id) -> false
            (appEIDPID != other.appEIDPID) -> false
            (areBiometricsEnabled != other.areBiometricsEnabled) -> false
            (attempts != other.attempts) -> false
            (code != other.code) -> false
            else -> true
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31, mapping biometrics to 1 or 0 and a
     * null code to 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + appEIDPID.hashCode()
        result = 31 * result + (if (areBiometricsEnabled) 1 else 0)
        result = 31 * result + attempts
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DBEventLock(id=$id, appEIDPID=$appEIDPID, areBiometricsEnabled=$areBiometricsEnabled, " +
                "attempts=$attempts, code=$code)"
    }
}
