package app

/** An event whose time on screen is measured before it is sent ([AnalyticsManager.pendingEvent]). */
interface TimedEvent
