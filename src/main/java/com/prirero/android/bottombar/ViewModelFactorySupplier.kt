/*
 * Supplies a view-model factory on demand, asking the producer for an owner on each call rather
 * than caching it.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * A null result from the producer, or any object without a default factory, makes the safe cast
 * yield null, so the fragment's own factory is returned.
 */
class ViewModelFactorySupplier(
    private val producer: Function0<Any?>,
    private val fragment: Fragment
) : Lambda<Any?>(0), Function0<Any?> {
    // Uses the owner's default factory when it has one, otherwise the fragment's.
    override fun invoke(): ViewModelProvider.Factory =
        (producer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
