package o

// The app's name for Paging's PagingData: RemoteMediatorFlow (a copy of Paging's Pager) emits it
// and the agenda and paginated lists hold it.
typealias PagingDataHolder<T> = androidx.paging.PagingData<T>
