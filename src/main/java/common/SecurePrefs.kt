package common

import android.content.SharedPreferences
import app.AppServices

/**
 * Shared preferences kept encrypted (androidx.security-crypto), under a master key in the
 * Android keystore: the one maker is AppServices.encryptedPrefs.
 */
object SecurePrefs {
    @JvmStatic
    fun open(name: String): SharedPreferences = AppServices.encryptedPrefs(name)
}
