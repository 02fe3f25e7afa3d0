/*
 * Zero-argument function that returns the default view-model factory of the activity hosting the
 * fragment; requireActivity throws IllegalStateException if the fragment is unattached when
 * invoked.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelProvider as ModelProvider

class SpotManMenuComposeFragmentActivityViewModelFactoryLambda(
    private val fragment: Fragment
) : Lambda<ModelProvider.Factory>(0), Function0<ModelProvider.Factory> {

    override fun invoke(): ModelProvider.Factory {
        val defaultViewModelProviderFactory: ModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
