package common

import o.DeviceUtils
import java.util.Locale

/** The device facts the app reports (device status, legal requirements): model, OS version, locale. */
object DeviceInfo {
    /** Manufacturer and model, e.g. "Google Pixel 8". */
    @JvmStatic
    fun getDeviceLongName(): String = DeviceUtils.getDeviceName()

    @JvmStatic
    fun getOsVersion(): String = DeviceUtils.getAndroidVersionName()

    @JvmStatic
    fun osVersion(): String = getOsVersion()

    /** The system's default locale, e.g. "en_US". */
    @JvmStatic
    fun getSystemDefaultLocaleString(): String = Locale.getDefault().toString()
}
