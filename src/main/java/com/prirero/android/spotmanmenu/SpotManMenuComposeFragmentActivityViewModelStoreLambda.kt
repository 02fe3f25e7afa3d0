/*
 * Zero-argument function that returns the hosting activity's view-model store, so view models
 * resolved through it belong to the activity; invoking it before attachment throws
 * IllegalStateException.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStore as ModelStore

class SpotManMenuComposeFragmentActivityViewModelStoreLambda(
    private val fragment: Fragment
) : Lambda<ModelStore>(0), Function0<ModelStore> {

    override fun invoke(): ModelStore {
        val viewModelStore: ModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
