package com.prirero.android.eventlist

import com.prirero.android.legalrequirements.PrireRoPolicyCreator

/**
 * Policy check box listener that ignores clicks.
 */
class EventListFragmentPolicyCheckBoxListener internal constructor() : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
    /**
     * Clicks have no effect; this exists only to satisfy the listener interface.
     */
    override fun onPolicyCheckBoxClicked() {
    }
}
