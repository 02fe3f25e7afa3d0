package o

/** Another name of the device facts, {@link common.DeviceInfo}. */
object DeviceInfo {
    @JvmStatic
    fun isTablet(): Boolean = common.DeviceInfo.isTablet()

    @JvmStatic
    fun name(): String = common.DeviceInfo.name()

    @JvmStatic
    fun deviceId(): String = common.DeviceInfo.deviceId()
}
