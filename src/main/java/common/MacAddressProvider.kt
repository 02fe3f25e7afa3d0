package common

import java.net.NetworkInterface

/** The device's Wi-Fi hardware address ("aa:bb:cc:dd:ee:ff"), or null where the system gives none. */
object MacAddressProvider {
    @JvmStatic
    fun getMacAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
            ?.hardwareAddress
            ?.joinToString(":") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
