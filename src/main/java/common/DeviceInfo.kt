package common

import o.DeviceUtils
import java.util.Locale

/** The device facts the app reports (device status, legal requirements): model, OS version, locale. */
object DeviceInfo {
    /** Manufacturer and model, e.g. "Google Pixel 8". */
    @JvmStatic
    fun getDeviceLongName(): String = DeviceUtils.getDeviceName()

    @JvmStatic
    fun name(): String = getDeviceLongName()

    /** A device whose smallest screen side is at least 600 dp. */
    @JvmStatic
    fun isTablet(): Boolean = MainApplication.context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun deviceId(): String = DeviceIdentity.id()

    @JvmStatic
    fun getOsVersion(): String = DeviceUtils.getAndroidVersionName()

    @JvmStatic
    fun osVersion(): String = getOsVersion()

    /** The device's own HTTP user agent (the system property http.agent). */
    @JvmStatic
    fun getUserAgent(): String = System.getProperty("http.agent") ?: ""

    /** The system's default locale, e.g. "en_US". */
    @JvmStatic
    fun getSystemDefaultLocaleString(): String = Locale.getDefault().toString()

    /** All of these facts together, by the names the device status reports them under. */
    @JvmStatic
    fun getValue(): Map<String, String> = linkedMapOf(
        "platform" to DeviceUtils.getPlatformName(),
        "device" to getDeviceLongName(),
        "device_id" to deviceId(),
        "app_version" to AppInfo.getAppVersion(),
        "os_version" to getOsVersion(),
        "system_locale" to getSystemDefaultLocaleString(),
    )
}
