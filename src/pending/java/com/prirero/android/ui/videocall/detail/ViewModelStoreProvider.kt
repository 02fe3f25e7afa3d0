package com.prirero.android.ui.videocall.detail

import shared.ViewModelStore
import o.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStore {

    /**
     * Throws ClassCastException if the produced owner is not a ViewModelStoreOwner.
     */
    override fun invoke() = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
