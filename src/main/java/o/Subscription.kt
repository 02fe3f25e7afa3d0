package o

import app.AppWebSocket

/**
 * A subscription to one signal type of the app's signal socket ([SignalManager] registers it):
 * its topic names the listener, its path the signal type.
 */
open class Subscription(topic: String, path: String) {
    internal val listener: AppWebSocket.SignalListener = object : AppWebSocket.SignalListener(topic, path) {
        override fun onSignalReceived(signal: Map<String, Any>) = this@Subscription.onSignalReceived(signal)
    }

    open fun onSignalReceived(signal: Map<String, Any?>) {}
}

/** Registers subscriptions on the app's signal socket. */
class SignalManager(private val socket: AppWebSocket) {
    fun subscribe(subscription: Subscription) = socket.addListener(subscription.listener)

    fun unsubscribe(subscription: Subscription) = socket.removeListener(subscription.listener)
}
