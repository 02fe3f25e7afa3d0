package com.prirero.android.fragments.paginatedlist

/** Why a paginated list page came back empty; the list shows its empty state for each. */
sealed class PaginatedListError : Throwable() {
    /** The list has no rows at all. */
    object NoData : PaginatedListError()

    /** No row matches the search text. */
    object NoResultsForSearchQuery : PaginatedListError()

    /** No row matches the chosen filters. */
    object NoResultsForFilters : PaginatedListError()
}
