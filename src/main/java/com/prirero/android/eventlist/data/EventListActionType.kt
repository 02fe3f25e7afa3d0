/*
 * Names the kinds of action the event list screen can request.
 */
package com.prirero.android.eventlist.data

enum class EventListActionType {
    POP_FRAGMENT,
    SWITCH_EVENT,
    CLEAR_TOOLBAR_NAVIGATION,
    UPDATE_LAYOUT,
    HIDE_WATERMARK,
    SHOW_WATERMARK,
    INSTALL_INVITATION
}
