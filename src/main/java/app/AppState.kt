package app

/** Another name of the session that holds the current event. */
typealias AppState = o.EventSession
