/*
 * Resolves a ViewModelStore lazily; the cast throws if the provided owner isn't a
 * ViewModelStoreOwner.
 */
package com.prirero.android.ui.videocall

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStore(
  private val ownerProvider: () -> Any
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return (ownerProvider() as ViewModelStoreOwner).viewModelStore
  }
}
