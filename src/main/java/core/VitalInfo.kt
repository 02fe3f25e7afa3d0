/*
 * Holds a fixed summary of a series of samples: their count, minimum, maximum and mean. Equality
 * and hashing go by value. The doubles are compared with Double.compare, so equals and hashCode
 * agree even for NaN and signed zero.
 */
package core

class VitalInfo(@JvmField val sampleCount: Int, @JvmField val minValue: Double, @JvmField val maxValue: Double, @JvmField val meanValue: Double) {
    override fun hashCode(): Int {
        // Folds in each field in declaration order, multiplying the running total by 31 before
        // each addition; Int overflow simply wraps.
        var hashCode = (((sampleCount * 31) + java.lang.Double.valueOf(this.minValue).hashCode()) * 31) + java.lang.Double.valueOf(this.maxValue).hashCode()
        return (hashCode * 31) + java.lang.Double.valueOf(this.meanValue).hashCode()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is VitalInfo) {
            return false
        }
        val vitalInfo = obj as VitalInfo
        if (sampleCount != vitalInfo.sampleCount) {
            return false
        }
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which matches Double.hashCode.
        if (java.lang.Double.compare(this.minValue, vitalInfo.minValue) != 0) {
            return false
        }
        if (java.lang.Double.compare(this.maxValue, vitalInfo.maxValue) != 0) {
            return false
        }
        return if (java.lang.Double.compare(this.meanValue, vitalInfo.meanValue) != 0) {
            false
        } else true
    }

    override fun toString(): String {
        return "VitalInfo(sampleCount=$sampleCount, minValue=$minValue, maxValue=$maxValue, meanValue=$meanValue)"
    }

    companion object {
        // No samples yet: min and max start at the opposite extremes.
        private val EMPTY = VitalInfo(0, Double.MAX_VALUE, -1.7976931348623157E308, 0.0)

        @JvmStatic
        fun empty(): VitalInfo {
            // Every call returns the same shared instance; all its fields are vals, so no caller
            // can alter it.
            return EMPTY
        }
    }
}
