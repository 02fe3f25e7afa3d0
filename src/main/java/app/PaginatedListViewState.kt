/*
 * Holds a paged list's loading flag and optional items, defaulting to neither.
 */
package app

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.PagingDataHolder

data class PaginatedListViewState(
    val loading: Boolean = false,
    val items: PagingDataHolder<BaseRowInfo>? = null) {}
