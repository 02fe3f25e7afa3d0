package app

/** The device as the camera's views size themselves for it ([common.DeviceProfile]). */
object DeviceProfile {
    object Screen {
        /** A large or extra-large screen. */
        @JvmStatic
        fun isLarge(): Boolean = common.DeviceProfile.isTablet()
    }
}
