/*
 * Declares an analytics event type and a nested enum of picture-in-picture states, each paired
 * with the lowercase string it reports.
 */
package com.prirero.android.utils.analytics.events

import o.AnalyticsEventBase

@Suppress("UNUSED")
class PictureInPictureEvent protected constructor() : AnalyticsEventBase() {

    enum class State private constructor(val value: String) {
        ACTIVE("active"),
        THEATRE("theatre")
    }
}
