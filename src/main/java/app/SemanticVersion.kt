/*
 * Holds a major.minor.patch version with an optional pre-release label. Ordering and equality use
 * only the three numbers, and the pre-release label appears only in toString(). Instances are
 * created only inside the class, so the companion's V0_1_0 is the only one reachable from outside.
 */
package app

class SemanticVersion private constructor(
    @JvmField val major: Int,
    @JvmField val minor: Int,
    @JvmField val patch: Int,
    private val preRelease: String
) : Comparable<SemanticVersion> {
    // Packs the three components into one number used for ordering.
    private val orderValue = lazy {
        // Major fills the top bits, minor the next 32 and patch the lowest 32, so 1.2.3 becomes (1
        // shl 64) or (2 shl 32) or 3.
        major.toBigInteger().shl(32)
          .or(minor.toBigInteger())
          .shl(32)
          .or(patch.toBigInteger())
    }

    override fun toString(): String {
        val suffix = if (preRelease.isNotBlank()) {
            "-$preRelease"
        } else {
            ""
        }
        // A blank pre-release gives "1.2.3", and "beta" gives "1.2.3-beta".
        return "$major.$minor.$patch$suffix"
    }

    fun compareVersions(another: SemanticVersion) = orderValue.value.compareTo(another.orderValue.value)

    override fun compareTo(other: SemanticVersion) = compareVersions(other)

    override fun equals(other: Any?): Boolean {
        if (other !is SemanticVersion) {
            return false
        }
        return major == other.major &&
          minor == other.minor &&
          patch == other.patch
    }

    /**
     * Uses the same three fields as equals(), so equal versions hash alike. For 0.1.0 the result
     * is 17, then 527, then 16338, then 506478.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    companion object {
        init {
            SemanticVersion(0, 0, 0, "")
        }

        @JvmStatic
        val V0_1_0 = SemanticVersion(0, 1, 0, "")

        init {
            SemanticVersion(1, 0, 0, "")
        }
    }
}
