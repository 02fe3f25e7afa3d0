package common

/** Hands out the device facts, {@link DeviceInfo}. */
class DeviceInfoProvider private constructor() {
    fun getDeviceInfo(): DeviceInfo = DeviceInfo

    companion object {
        @JvmField
        val instance = DeviceInfoProvider()
    }
}
