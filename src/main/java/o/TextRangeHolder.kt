package o

// The app's name for Paging's PagingConfig (page size, prefetch distance, placeholders, initial
// load size), as the agenda's pager is configured.
typealias TextRangeHolder = androidx.paging.PagingConfig
