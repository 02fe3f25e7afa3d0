package app

/** A live result that follows other live results: androidx's MediatorLiveData. */
typealias MediatorLiveResult<T> = androidx.lifecycle.MediatorLiveData<T>
