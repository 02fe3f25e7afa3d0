package o

/** The dp-to-pixel helper under the name its callers use; it stands in for [o.DeviceUtils]. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = DeviceUtils.dpToPx(dp)
}
