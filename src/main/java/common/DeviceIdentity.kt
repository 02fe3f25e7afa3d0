package common

import android.content.Context
import java.util.UUID

/**
 * The app's id of this device (its udid): made once, when first asked for, and kept in the app's
 * preferences so that it stays the same across starts.
 */
object DeviceIdentity {
    private const val PREFERENCES = "device_identity"
    private const val KEY = "udid"

    @JvmStatic
    @Synchronized
    fun id(): String {
        val preferences = MainApplication.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return preferences.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY, it).apply()
        }
    }

    object UdidStore {
        @JvmStatic
        fun getUdid(): String = id()
    }
}
