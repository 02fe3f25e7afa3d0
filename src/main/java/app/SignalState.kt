package app

/** The event whose live signals the socket follows: the current event session, {@link o.EventSession}. */
typealias SignalState = o.EventSession
