/*
 * Builds a static table giving each LoadType ordinal a case number: REFRESH 1, PREPEND 2, APPEND
 * 3.
 */
package o

import androidx.paging.LoadType

class LoadTypeSwitchMap {
    companion object {
        @JvmField
        val loadTypeMapping = IntArray(LoadType.values().size)

        init {
            loadTypeMapping[LoadType.REFRESH.ordinal] = 1
            loadTypeMapping[LoadType.PREPEND.ordinal] = 2
            loadTypeMapping[LoadType.APPEND.ordinal] = 3
        }
    }
}
