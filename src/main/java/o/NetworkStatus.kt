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
}
