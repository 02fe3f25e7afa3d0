package app

/** A live result that values are handed to, {@link o.MutableLiveResult}. */
typealias MutableLiveResult<T> = o.MutableLiveResult<T>
