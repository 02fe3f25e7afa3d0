package o

// The app's name for Paging's PagingDataAdapter: the agenda and the paginated lists extend it.
typealias NavDocAdapterBase<T, VH> = androidx.paging.PagingDataAdapter<T, VH>
