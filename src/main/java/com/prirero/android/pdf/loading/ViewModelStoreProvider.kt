package com.prirero.android.pdf.loading

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStore] of the [ViewModelStoreOwner] supplied by [provider].
 */
class ViewModelStoreProvider(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    /**
     * The provider is called on each invoke, so the owner is resolved when the store is needed,
     * not at construction.
     */
    override fun invoke(): ViewModelStore = provider().viewModelStore
}
