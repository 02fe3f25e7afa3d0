package common

import java.util.Locale

/** The system facts a web page asks the native-call function for: locale, language and platform. */
object SystemInfo {
    /** The locale the app runs in, the system's default. */
    @JvmStatic
    fun getCurrentLocale(): Locale = Locale.getDefault()

    /** The language of that locale, e.g. "en". */
    @JvmStatic
    fun getLanguageCode(): String = getCurrentLocale().language

    @JvmStatic
    fun getPlatform(): String = o.DeviceUtils.getPlatformName()
}
