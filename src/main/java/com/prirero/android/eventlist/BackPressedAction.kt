/*
 * Back-press handler for the event list. It runs a ClearAllLambda transaction on the store's
 * database and finishes the activity when that returns null. Otherwise it navigates up, first
 * popping the event-lock back stack when the fragment's openEventListFromEventLock argument is
 * true.
 */
package com.prirero.android.eventlist

import androidx.navigation.fragment.findNavController
import o.ClearAllLambda
import o.withTransaction

class BackPressedAction(private val fragment: EventListFragment,
                        private val model: EventListViewModel) {
    suspend operator fun invoke() {
        val nav = fragment.findNavController()
        val showEventListFromEventLock = fragment.arguments?.getBoolean(
            "openEventListFromEventLock",
            false) ?: false
        val clearedEvent = model.store.db.withTransaction(ClearAllLambda(
            model.store))
        if (clearedEvent == null) {
            fragment.requireActivity().finishAfterTransition()
        } else {
            if (showEventListFromEventLock) {
                EventListViewModel.popEventLockBackStack(fragment.parentFragmentManager)
            }
            nav.navigateUp()
        }
    }

}
