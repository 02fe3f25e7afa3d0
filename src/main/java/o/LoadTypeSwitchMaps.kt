/*
 * Fills static lookup tables that turn a LoadType ordinal into a small case number for
 * switch-style dispatch; any slot not set stays 0.
 */
package o

import androidx.paging.LoadType

class LoadTypeSwitchMaps {
    companion object {
        /**
         * The four loadTypeMapping arrays hold the same values: REFRESH 1, PREPEND 2, APPEND 3.
         */
        @JvmField
        val loadTypeMapping0 = IntArray(LoadType.values().size)

        @JvmField
        val loadTypeMapping1: IntArray

        @JvmField
        val loadTypeMapping2: IntArray

        @JvmField
        val loadTypeMapping3: IntArray

        /**
         * REFRESH is left at 0, so a lookup for it matches neither case 1 nor case 2.
         */
        @JvmField
        val prependAppendMapping: IntArray

        /**
         * Each prependMapping array marks only PREPEND, with 1; REFRESH and APPEND read 0.
         */
        @JvmField
        val prependMapping0: IntArray

        @JvmField
        val prependMapping1: IntArray

        @JvmField
        val prependMapping2: IntArray

        @JvmField
        val prependMapping3: IntArray

        /**
         * Every array is sized from LoadType.values(), so each ordinal has a slot. Only
         * loadTypeMapping0 is created where it is declared; the rest are created here.
         */
        init {
            loadTypeMapping0[LoadType.REFRESH.ordinal] = 1
            loadTypeMapping0[LoadType.PREPEND.ordinal] = 2
            loadTypeMapping0[LoadType.APPEND.ordinal] = 3
            loadTypeMapping1 = IntArray(LoadType.values().size)
            loadTypeMapping1[LoadType.REFRESH.ordinal] = 1
            loadTypeMapping1[LoadType.PREPEND.ordinal] = 2
            loadTypeMapping1[LoadType.APPEND.ordinal] = 3
            loadTypeMapping2 = IntArray(LoadType.values().size)
            loadTypeMapping2[LoadType.REFRESH.ordinal] = 1
            loadTypeMapping2[LoadType.PREPEND.ordinal] = 2
            loadTypeMapping2[LoadType.APPEND.ordinal] = 3
            loadTypeMapping3 = IntArray(LoadType.values().size)
            loadTypeMapping3[LoadType.REFRESH.ordinal] = 1
            loadTypeMapping3[LoadType.PREPEND.ordinal] = 2
            loadTypeMapping3[LoadType.APPEND.ordinal] = 3
            prependAppendMapping = IntArray(LoadType.values().size)
            prependAppendMapping[LoadType.PREPEND.ordinal] = 1
            prependAppendMapping[LoadType.APPEND.ordinal] = 2
            prependMapping0 = IntArray(LoadType.values().size)
            prependMapping0[LoadType.PREPEND.ordinal] = 1
            prependMapping1 = IntArray(LoadType.values().size)
            prependMapping1[LoadType.PREPEND.ordinal] = 1
            prependMapping2 = IntArray(LoadType.values().size)
            prependMapping2[LoadType.PREPEND.ordinal] = 1
            prependMapping3 = IntArray(LoadType.values().size)
            prependMapping3[LoadType.PREPEND.ordinal] = 1
        }
    }
}
