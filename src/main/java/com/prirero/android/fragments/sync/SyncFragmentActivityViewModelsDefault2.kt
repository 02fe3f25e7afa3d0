/*
 * Returns the host activity's default ViewModel factory, matching the activity-scoped store;
 * requireActivity throws when the fragment is detached.
 */
package com.prirero.android.fragments.sync

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SyncFragmentActivityViewModelsDefault2(
	private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

	override fun invoke(): ViewModelProvider.Factory {
		return fragment.requireActivity().defaultViewModelProviderFactory
	}

}
