package o

import app.AppWebSocket
import app.Defaults

/** The player SDK's listener of stream metadata, subtitles and statistics, as the observer names it. */
typealias SignalListener = app.StreamListener

/** A subtitle track the player reports. */
typealias TrackInfo = app.Subtitle

/** The player SDK's entry point, whose `signals` bus holds the metadata listeners. */
typealias Repository = app.PrireRoHolder

/**
 * The app's live signal socket as the live-stream observer uses it: a [Signal] (a name and the
 * signal type it listens to) is added and removed.
 */
class SignalChannel(private val socket: AppWebSocket) {

    open class Signal(name: String, path: String) : AppWebSocket.SignalListener(name, path)

    /** A listener of the signals [signalType] names (the breakout rooms' name for a [Signal]). */
    open class Listener(listenerId: String, signalType: String) : Signal(listenerId, signalType)

    fun add(signal: Signal) = socket.addListener(signal)

    fun remove(signal: Signal) = socket.removeListener(signal)
}

object SignalChannelFactory {
    /** The channel over the app's one signal socket. */
    @JvmStatic
    fun create(): SignalChannel = SignalChannel(Defaults.signalClient())
}
