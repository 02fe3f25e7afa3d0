package app

/** An entry of an event, stored per data center, account and event name. */
data class EventEntry(val dataCenter: String, val accountId: Int, val eventName: String)
