package app

/** An event that carries a count, which is also handed to the [EventQueue]. */
interface CountedEvent : AnalyticEvent {
    val count: Int
}
