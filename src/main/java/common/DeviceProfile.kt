package common

/** The device facts under the name the blocks view uses: [DeviceInfo]. */
object DeviceProfile {
    fun isTablet(): Boolean = DeviceInfo.isTablet()
}
