/*
 * Navigates away from the sync screen: back to the event list when the sync was opened from there,
 * otherwise to the landing page.
 */
package com.prirero.android.fragments.sync

import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.activation.landingpage.LandingPageFragment
import com.prirero.android.eventlist.EventListFragment
import com.prirero.watkins.R

internal class SyncErrorNavigateBack(
	private val openedFromEventList: Boolean,
	private val fragment: SyncFragment
) : () -> Unit {

	override fun invoke() {
		val action = if (openedFromEventList) {
			EventListFragment.directions(false)
		} else {
			LandingPageFragment.directions()
		}

		// Popping up to the nav graph inclusively clears the back stack, so Back cannot return to
		// the sync screen.
		NavOptions.Builder()
			.setPopUpTo(R.id.nav_graph, true)
			.build().also { options ->
				NavHostFragment.findNavController(fragment)
					.navigate(action, options)
			}
	}

}
