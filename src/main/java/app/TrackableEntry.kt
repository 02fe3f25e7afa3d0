package app

/** An entry that [AnalyticsManager] keeps by id while its timer runs. */
interface TrackableEntry
