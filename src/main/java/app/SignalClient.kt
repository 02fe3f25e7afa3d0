package app

/** The live signal socket under the names its callers use, {@link AppWebSocket}. */
typealias SignalClient = AppWebSocket

typealias SignalListener = AppWebSocket.SignalListener
