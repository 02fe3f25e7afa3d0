/*
 * Resolves a ViewModelStore on demand: each invoke calls the owner lambda and reads its store as a
 * ViewModelStoreOwner.
 */
package com.prirero.android.ui.livestream

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LiveStreamComposeFragmentViewModelStoreProvider(
        private val owner: () -> Any?
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = (owner() as ViewModelStoreOwner).viewModelStore
}
