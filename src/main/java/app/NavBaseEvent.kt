package app

/** An analytics event about a nav (screen); its values are a NavProperty. */
open class NavBaseEvent(name: String) : AnalyticsEvent(name)
