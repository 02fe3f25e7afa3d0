package app

/**
 * An analytics event about a list: the first commit's `o.ArrayValueSeparator` (the list's id and,
 * for its filters and search, whether they were applied, the filters and the query).
 */
typealias ListEvent = o.ArrayValueSeparator
