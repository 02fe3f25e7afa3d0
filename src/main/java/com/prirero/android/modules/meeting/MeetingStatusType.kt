package com.prirero.android.modules.meeting

/** A participant's answer to a meeting invitation, as the meeting block's `status` names it. */
enum class MeetingStatusType(val value: String?) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN(null)
}
