package com.prirero.android.utils.analytics.events

import o.EventProperties

/**
 * An analytics event as a name and its properties (`o.NamedAnalyticsEvent`). Not the final
 * `o.AnalyticsEvent` (activation and calendar export), which shares the name.
 */
interface AnalyticsEvent {
    fun eventName(): String

    fun eventProperties(): EventProperties
}
