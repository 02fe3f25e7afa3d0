package app

/** The values an analytics event carries; each kind of event has its own subclass. */
open class AnalyticsProperty
