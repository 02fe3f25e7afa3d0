package common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.format.Formatter

/** Tells its listener when the connection to the network comes, goes or changes. */
class ConnectivityReceiver(private val listener: Listener) : BroadcastReceiver() {
    interface Listener {
        fun onNetworkAvailable()
        fun onIpAddress(ip: String)
        fun onNetworkLost()
        fun onNetworkChanged()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetworkInfo?.isConnected == true) {
            listener.onNetworkAvailable()
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            wifi?.connectionInfo?.let { listener.onIpAddress(Formatter.formatIpAddress(it.ipAddress)) }
        } else {
            listener.onNetworkLost()
        }
        listener.onNetworkChanged()
    }
}

/**
 * Called by di.ComponentManager each time the app comes to the foreground. What it schedules is
 * not in the first commit, so it schedules nothing.
 */
object Scheduler {
    @JvmStatic
    fun schedule() {
    }
}
