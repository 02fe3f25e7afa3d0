package o

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import common.MainApplication

/** Whether the device has a network connection to the internet now. */
object NetworkStatus {
    @JvmStatic
    fun isConnected(): Boolean {
        val manager = MainApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isOnline(): Boolean = isConnected()

    @JvmStatic
    fun current(): Boolean = isConnected()

    /** The state the [ConnectivityReceiver] last reported on a change (null before its first). */
    @Volatile
    @JvmStatic
    var lastReported: Boolean? = null
        private set

    @JvmStatic
    fun setConnected(connected: Boolean?) {
        lastReported = connected
    }

    /** The active network's name: its extra info (a Wi-Fi network's name) or else its type; empty with none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkName(): String {
        val manager = MainApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo ?: return ""
        return info.extraInfo ?: info.typeName ?: ""
    }
}
