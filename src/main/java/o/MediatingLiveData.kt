package o

/** A LiveData that follows other sources, under the name its callers use: androidx's MediatorLiveData. */
typealias MediatingLiveData<T> = androidx.lifecycle.MediatorLiveData<T>
