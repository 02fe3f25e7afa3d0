package common

/** The live signal socket under the name the signal function uses, [app.AppWebSocket]. */
typealias SignalMapper = app.AppWebSocket
