package common

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Where the signal function reaches the live signals: the app's one signal socket ([SignalMapper],
 * the one the live stream's view model uses) and the in-process broadcasts its listeners send on.
 */
object SignalBus {
    @JvmStatic
    fun mapping(): SignalMapper = app.Defaults.signalClient()

    @JvmStatic
    fun broadcaster(): LocalBroadcastManager = LocalBroadcastManager.getInstance(MainApplication.context())
}
