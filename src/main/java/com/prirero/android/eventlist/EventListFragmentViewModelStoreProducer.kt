package com.prirero.android.eventlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the owner returned by [ownerProducer].
 */
class EventListFragmentViewModelStoreProducer(
        private val ownerProducer: () -> Any?) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The owner is resolved on every call. A null owner fails at the non-null assertion, and a
        // non-owner fails at the cast.
        val storeProducer = ownerProducer() as ViewModelStoreOwner?

        return storeProducer!!.viewModelStore
    }
}
