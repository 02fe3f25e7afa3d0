package common

import android.os.Build

/** Which platform features the running Android version offers. */
object ApiLevel {
    /** Notification channels came with Android 8.0 (API 26). */
    @JvmStatic
    fun supportsNotificationChannels(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
