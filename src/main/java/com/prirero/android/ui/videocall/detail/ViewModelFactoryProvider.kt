package com.prirero.android.ui.videocall.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Uses the owner's default factory when the owner provides one,
 * otherwise falls back to the fragment's default factory.
 */
class ViewModelFactoryProvider(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * The owner producer is called on every invocation, and a non-factory owner is skipped instead
     * of throwing.
     */
    override fun invoke() =
        (ownerProducer.invoke() as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
