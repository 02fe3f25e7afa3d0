/*
 * Holds a POSIX time in milliseconds and an optional time since the last NTP sync; equality and
 * hashing use both fields.
 */
package o

class KronosTime(@JvmField val posixTimeMs: Long, private val timeSinceLastNtpSyncMs: Long?) {
	override fun equals(other: Any?): Boolean {
		return (this === other)
				|| (
			other is KronosTime && posixTimeMs == other.posixTimeMs && timeSinceLastNtpSyncMs == other.timeSinceLastNtpSyncMs)
	}

	override fun hashCode(): Int {
		val result = posixTimeMs.hashCode()
		// A null sync time hashes as 0, so (5, null) gives 31 * 5 = 155.
		return 31 * result + (timeSinceLastNtpSyncMs?.hashCode() ?: 0)
	}

	override fun toString(): String {
		return "KronosTime(posixTimeMs=$posixTimeMs, timeSinceLastNtpSyncMs=$timeSinceLastNtpSyncMs)"
	}
}
