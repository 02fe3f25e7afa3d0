package com.prirero.android.spotmanmenu

import com.prirero.android.functions.OpenEventsListFunction

/**
 * Opens the events list from the menu fragment.
 */
private class OpenEventsListAction(private val fragment: SpotManMenuComposeFragment) : () -> Unit {
    /**
     * A new OpenEventsListFunction is created on every call, and none is kept between calls.
     */
    override operator fun invoke() {
        OpenEventsListFunction().execute(fragment)
    }
}
