/*
 * Fetches the ViewModelStore of the owner that the producer returns, on each invoke.
 */
package com.prirero.android.ui.videocall.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStore {

    /**
     * The owner must implement ViewModelStoreOwner; otherwise the cast throws.
     */
    override fun invoke() = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
