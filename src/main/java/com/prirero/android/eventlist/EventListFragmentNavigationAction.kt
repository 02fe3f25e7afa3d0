/*
 * Pairs the event-list navigation id with arguments built once, at construction, from the event
 * and notification flags through the fragment's createArguments.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import com.prirero.watkins.R
import o.ActionInfo

/**
 * Navigation action to the event list fragment.
 */
class EventListFragmentNavigationAction internal constructor(hasEvent: Boolean, launchedFromNotification: Boolean) : ActionInfo {
    override val arguments: Bundle

    override fun getActionId(): Int {
        return R.id.to_fragment_event_list
    }

    init {
        arguments = EventListFragment.createArguments(hasEvent, launchedFromNotification)
    }
}
