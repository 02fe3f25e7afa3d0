/*
 * NoKeyItem reports zero for both ids, and its nested Resolver returns the given PreferenceRef
 * unchanged. The companion exposes two attribute id arrays as static fields.
 */
package o

class NoKeyItem : ItemKeys {
    /**
     * Both ids are fixed at zero, so every instance yields identical keys.
     */
    override fun primaryId(): Long = 0L
    override fun secondaryId(): Long = 0L

    class Resolver : RefreshKey<PreferenceRef> {
        /**
         * Identity mapping: the same reference comes back with no lookup.
         */
        override fun resolve(ref: PreferenceRef): PreferenceRef = ref

        companion object {

            // attribute resource ids
            @JvmField
            val attrIdsA =
                intArrayOf(2130968625, 2130968626, 2130968924, 2130968925, 2130968926, 2130969021, 2130969022, 2130969160,
                    2130969326, 2130969882, 2130969883, 2130969884)

            @JvmField
            val attrIdsB =
                intArrayOf(2130969176, 2130969234, 2130969235, 2130969236, 2130969248, 2130969249,
                    2130969250, 2130969251, 2130969253, 2130969260)
        }
    }
}
