/*
 * Returns the host activity's ViewModelStore, so view models are shared with the activity; throws
 * if detached.
 */
package com.prirero.android.fragments.sync

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SyncFragmentActivityViewModelsDefault1(
	private val fragment: Fragment
) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore {
		return fragment.requireActivity().viewModelStore
	}

}
